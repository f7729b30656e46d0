/*
 * Shows the driver's orders of one type, taken from the "orderType" extra, as a paged
 * pull-to-refresh list, and sends each tap to the screen or action that fits the order's status.
 * Requests go through OrderPresenter, and results come back through response, where a page of
 * orders is appended to orders. Pull-to-refresh, an EventBus "refreshOrderList" message and a
 * finished delete or complete all reset page to 1 and clear the list before asking again. Because
 * of that reset, pages are only ever appended in order after an empty list. Taps on a whole row
 * open a follow-up screen, while taps on the action button or customer area are handled as child
 * clicks.
 */
package com.dx.ybb_driver_android.me;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dx.ybb_driver_android.R;
import com.hb.dialog.myDialog.MyAlertDialog;
import com.dx.ybb_driver_android.base.BaseActivity;
import com.dx.ybb_driver_android.base.EntityView;
import com.dx.ybb_driver_android.bean.CustomerPhone;
import com.dx.ybb_driver_android.bean.MessageWrap;
import com.dx.ybb_driver_android.bean.OrderRecord;
import com.dx.ybb_driver_android.presenter.OrderPresenter;
import com.dx.ybb_driver_android.index.BeforeShipMapActivity;
import com.dx.ybb_driver_android.index.FinishOrder;
import com.dx.ybb_driver_android.index.UnPaiedOrder;
import com.dx.ybb_driver_android.index.UserConfirmActivity;
import com.dx.ybb_driver_android.index.UserUnPaiedOrder;
import com.dx.ybb_driver_android.order.UploadGetImageActivity;
import com.dx.ybb_driver_android.order.UploadImageActivity;
import com.dx.ybb_driver_android.utils.AppUtils;
import com.dx.ybb_driver_android.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderActivity extends BaseActivity<OrderPresenter> implements EntityView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Built in initView over orders; click callbacks give positions that are used as indexes into
     * orders.
     */
    OrderAdapter adapter;
    /**
     * Replaced in initView by the "orderType" extra, which is null if the extra is absent, and
     * passed unchanged to every load request.
     */
    String orderType = "";

    /**
     * Rows on screen: emptied on refresh or reload, appended to when a page arrives, and followed
     * each time by notifyDataSetChanged.
     */
    List<OrderRecord.Order> orders = new ArrayList<>();

    /**
     * One-based page number sent as a string. Load-more raises it, refresh and reload set it back
     * to 1, and response compares it with the total page count.
     */
    int page = 1;

    @Override
    public OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    @Override
    public void initView() {
        orderType = getIntent().getStringExtra("orderType");
        // EventBus throws if the same subscriber registers twice, so registration is guarded;
        // onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                // The list is cleared before the request so the page-1 result is appended to an
                // empty list instead of after the old rows.
                orders.clear();
                adapter.notifyDataSetChanged();
                presenter.loadOrderRecords(orderType, page + "", smartRefreshLayout);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number is raised before the request, and the rows that come back are
                // appended after the current ones.
                page++;
                presenter.loadOrderRecords(orderType, page + "", smartRefreshLayout);
            }
        });
        // The adapter is created after the listeners are set, which works because the listeners
        // only read it when they fire, after initView has finished.
        adapter = new OrderAdapter(orders);
        View view = getLayoutInflater()
                .inflate(R.layout.layout_empty_order, null);
        // The empty view is given MATCH_PARENT in both directions so it fills the list area when
        // there are no orders.
        view.setLayoutParams(new ViewGroup.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(view);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View itemView, int position) {
                OrderRecord.Order order=orders.get(position);
                // Status 2 opens the map screen with cate "0" and the full route: names,
                // addresses, coordinates, both contact numbers and distance.
                if (order.getStatus()==2) {
                    Intent intent = new Intent(getContext(), BeforeShipMapActivity.class);
                    intent.putExtra("cate", "0");
                    intent.putExtra("start", order.getDeparturePlaceName());
                    intent.putExtra("startInfo", order.getDeparturePlace());
                    intent.putExtra("end", order.getDestinationName());
                    intent.putExtra("endInfo", order.getDestination());
                    // Lat extras take the Y coordinate and Lng extras take the X coordinate, both
                    // for the start and for the end.
                    intent.putExtra("startLat", order.getLngStartY());
                    intent.putExtra("startLng", order.getLngStartX());
                    intent.putExtra("endLat", order.getLngEndY());
                    intent.putExtra("endLng", order.getLngEndX());
                    intent.putExtra("tel", order.getContactTel());
                    intent.putExtra("orderId", order.getId());
                    intent.putExtra("telEnd",order.getContactTelEnd());
                    // The distance is sent as a String, so the receiver reads it with
                    // getStringExtra.
                    intent.putExtra("distance", order.getDistance() + "");
                    startActivity(intent);
                } else {
                    if (orders.get(position).getStatus() == 3) {
                        // Status 3 opens the confirm screen with cate "0" and only the order id.
                        Intent intent1 = new Intent(getContext(), UserConfirmActivity.class);
                        intent1.putExtra("cate", "0");
                        intent1.putExtra("orderId", orders.get(position).getId());
                        startActivity(intent1);
                    } else if (orders.get(position).getStatus() == 4) {
                        // Status 4 opens the same map screen as status 2, with the same extras but
                        // cate "1".
                        Intent intent = new Intent(getContext(), BeforeShipMapActivity.class);
                        intent.putExtra("cate", "1");
                        intent.putExtra("start", orders.get(position).getDeparturePlaceName());
                        intent.putExtra("startInfo", orders.get(position).getDeparturePlace());
                        intent.putExtra("end", orders.get(position).getDestinationName());
                        intent.putExtra("endInfo", orders.get(position).getDestination());
                        intent.putExtra("startLat", order.getLngStartY());
                        intent.putExtra("startLng", order.getLngStartX());
                        intent.putExtra("endLat", order.getLngEndY());
                        intent.putExtra("endLng", order.getLngEndX());
                        intent.putExtra("tel", orders.get(position).getContactTel());
                        intent.putExtra("telEnd",order.getContactTelEnd());
                        intent.putExtra("orderId", orders.get(position).getId());
                        intent.putExtra("distance", order.getDistance() + "");
                        startActivity(intent);
                    } else if (orders.get(position).getStatus() == 5) {
                        Intent intent = new Intent(getContext(), UserUnPaiedOrder.class);
                        intent.putExtra("orderId", order.getId());
                        startActivity(intent);
                    } else if (orders.get(position).getStatus() == 6) {
                        // Status 6 opens UnPaiedOrder, which receives its coordinates under
                        // startX/startY/endX/endY rather than the Lat/Lng keys, and gets no telEnd
                        // or distance.
                        Intent intent = new Intent(getContext(), UnPaiedOrder.class);
                        intent.putExtra("cate", "1");
                        intent.putExtra("start", order.getDeparturePlaceName());
                        intent.putExtra("startInfo", order.getDeparturePlace());
                        intent.putExtra("end", order.getDestinationName());
                        intent.putExtra("endInfo", order.getDestination());
                        intent.putExtra("startX", order.getLngStartX());
                        intent.putExtra("startY", order.getLngStartY());
                        intent.putExtra("endX", order.getLngEndX());
                        intent.putExtra("endY", order.getLngEndY());
                        intent.putExtra("tel", order.getContactTel());
                        intent.putExtra("orderId", order.getId());
                        startActivity(intent);
                    } else if (orders.get(position).getStatus() == 8) {
                        Intent intent = new Intent(getContext(), FinishOrder.class);
                        intent.putExtra("orderId", order.getId());
                        startActivity(intent);
                    } else if (orders.get(position).getStatus() == 10) {
                        // Statuses 10 and 11 both open the confirm screen like status 3, but with
                        // cate "1". Any status with no branch here ignores the tap.
                        Intent intent = new Intent(getContext(), UserConfirmActivity.class);
                        intent.putExtra("cate", "1");
                        intent.putExtra("orderId", order.getId());
                        startActivity(intent);
                    } else if (orders.get(position).getStatus() == 11) {
                        Intent intent = new Intent(getContext(), UserConfirmActivity.class);
                        intent.putExtra("cate", "1");
                        intent.putExtra("orderId", order.getId());
                        startActivity(intent);
                    }
                }
            }
        });
        // Child clicks are only delivered for the ids registered here: the action button and the
        // customer-service area.
        adapter.addChildClickViewIds(R.id.tv_action,R.id.layout_customer);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The customer-service area asks the presenter for a phone number for this order,
                // and the reply is handled in response.
                if (view.getId()==R.id.layout_customer){
                    //客服
                    presenter.getCustomerPhone(orders.get(position).getId());
                }else {
                    // The action button does the step that matches the label convert gave it.
                    // Status 2 uploads with uploadType "0", status 4 uploads with uploadType "1",
                    // status 6 asks to complete and status 8 asks to delete. Statuses 3 and 5 hide
                    // the button, so they do nothing.
                    if (orders.get(position).getStatus() == 2) {
                        Intent intent = new Intent(getContext(), UploadGetImageActivity.class);
                        intent.putExtra("uploadType", "0");
                        intent.putExtra("orderId", orders.get(position).getId());
                        intent.putExtra("source","1");
                        startActivity(intent);
                    } else if (orders.get(position).getStatus() == 3) {
                    } else if (orders.get(position).getStatus() == 4) {
                        Intent intent = new Intent(getContext(), UploadImageActivity.class);
                        intent.putExtra("uploadType", "1");
                        intent.putExtra("orderId", orders.get(position).getId());
                        intent.putExtra("source","1");
                        startActivity(intent);
                    } else if (orders.get(position).getStatus() == 5) {
                    } else if (orders.get(position).getStatus() == 6) {
                        //完成
                        showCompleteDialog(orders.get(position).getId());
                    } else if (orders.get(position).getStatus() == 8) {
                        //删除订单
                        showDeleteDialog(orders.get(position).getId());
                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // First load, for page 1, once the adapter is attached.
        presenter.loadOrderRecords(orderType, page + "", smartRefreshLayout);
    }

    /**
     * Binds each order to item_order; the list it shows is the orders passed to the constructor.
     */
    class OrderAdapter extends BaseQuickAdapter<OrderRecord.Order, BaseViewHolder> {

        public OrderAdapter(List<OrderRecord.Order> data) {
            super(R.layout.item_order, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderRecord.Order item) {
            helper.setText(R.id.tv_start_info, item.getDeparturePlace());
            helper.setText(R.id.tv_start, item.getDeparturePlaceName());
            helper.setText(R.id.tv_end_info, item.getDestination());
            helper.setText(R.id.tv_end, item.getDestinationName());
            // The price shown is the driver's final price, prefixed with the total label and the ¥
            // sign.
            helper.setText(R.id.tv_price, "合计:¥" + item.getDriverFinalPrice());
            // The status text comes from AppUtils, so the wording for each status code lives
            // there.
            helper.setText(R.id.tv_status, AppUtils.getOrderStatusText(item.getStatus()));
            helper.setText(R.id.tv_time, item.getAppointTime());
            // The distance is printed as it is, between the "全程" prefix and "km"; for example 12.5
            // becomes "全程12.5km".
            helper.setText(R.id.tv_distance,"全程"+item.getDistance()+"km");
            // Label and visibility of the action button by status: 2 "接货" (pick up), 4 "送达"
            // (delivered), 6 "完成" (complete), 8 "删除" (delete). It is hidden for 3, 5, 7, 9, 10
            // and 11.
            if (item.getStatus() == 2) {
                helper.setVisible(R.id.tv_action, true);
                helper.setText(R.id.tv_action, "接货");
            } else if (item.getStatus() == 3) {
                helper.setVisible(R.id.tv_action, false);
            } else if (item.getStatus() == 4) {
                helper.setVisible(R.id.tv_action, true);
                helper.setText(R.id.tv_action, "送达");
            } else if (item.getStatus() == 5) {
                helper.setVisible(R.id.tv_action, false);
            } else if (item.getStatus() == 6) {
                helper.setVisible(R.id.tv_action, true);
                helper.setText(R.id.tv_action, "完成");
            } else if (item.getStatus() == 8) {
                helper.setVisible(R.id.tv_action, true);
                helper.setText(R.id.tv_action, "删除");
            }else if (item.getStatus() == 7 || item.getStatus() == 9 || item.getStatus()==10 || item.getStatus() == 11){
                helper.setVisible(R.id.tv_action, false);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so EventBus no longer delivers messages to this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageWrap messageWrap) {
        // Only the "refreshOrderList" message reloads the list; any other message is ignored.
        if (messageWrap.getMessage().equals("refreshOrderList")) {
            reload();
        }
    }

    /**
     * Does the same as a pull-to-refresh, but runs when there was no gesture: after delete, after
     * complete and on the EventBus message.
     */
    private void reload(){
        page = 1;
        orders.clear();
        adapter.notifyDataSetChanged();
        presenter.loadOrderRecords(orderType, page + "", smartRefreshLayout);
    }

    private void showDeleteDialog(String orderId) {
        new MyAlertDialog(getContext())
                .builder()
                .setTitle("提示")
                .setMsg("是否确定删除此订单？")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The presenter reports success through response, which shows a toast and
                        // reloads.
                        presenter.cancelOrder(orderId);
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
    }

    private void showCompleteDialog(String orderId) {
        new MyAlertDialog(getContext())
                .builder()
                .setTitle("提示")
                .setMsg("请确定已经收到款项，是否完成？")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Moves the order to status "8". On success the result comes back as
                        // action 73, which reloads the list.
                        presenter.updateOrderStatus(orderId, "8");
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_order;
    }

    /**
     * 32 is a page of orders; 89 and 73 are delete and complete done; 49 is the customer-service
     * phone. Other codes are ignored.
     */
    @Override
    public void response(int action, Object entity) {
        switch (action) {
            case 32:
                if (entity != null) {
                    OrderRecord orderRecord = (OrderRecord) entity;
                    // Load-more stays on while pages are left. For example, with 3 pages in total
                    // it is on after page 1 and off after page 3, and a total of 0 turns it off.
                    smartRefreshLayout.setEnableLoadMore(orderRecord.getPages() != page && orderRecord.getPages() != 0);
                    // Rows are appended, so this relies on the list having been cleared for page
                    // 1.
                    orders.addAll(orderRecord.getList());
                    adapter.notifyDataSetChanged();
                }
                break;
            case 73:
            // Both cases reload from page 1 after the toast. Only the message differs: 89 shows
            // "删除成功" (deleted), 73 shows "完成订单" (order completed).
            case 89: {
                ToastUtils.showToast(action==89?"删除成功":"完成订单");
                reload();
            }
            break;
            case 49:
                //客服电话
                if (entity!=null){
                    CustomerPhone customerPhone=(CustomerPhone)entity;
                    // ACTION_DIAL opens the dialer with the number filled in; the call is not
                    // placed until the user starts it.
                    Intent intent=new Intent(Intent.ACTION_DIAL);
                    Uri data=Uri.parse("tel:"+customerPhone.getServiceTelephone());
                    intent.setData(data);
                    startActivity(intent);

                }else{
                    // A null reply means there is no number, so a toast is shown and nothing
                    // opens.
                    ToastUtils.showToast("暂无客服电话");
                }
                break;
        }
    }
}
