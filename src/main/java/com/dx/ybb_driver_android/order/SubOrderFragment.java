/*
 * Shows one category of orders as a paged list, with the category set by the type string given to
 * newInstance. OrderPresenter fetches pages, and response appends each page to the shared orders
 * list and turns load-more on or off. Pull-to-refresh, an EventBus "refreshOrderList" message and
 * the success results in response all restart the list from page 1. Tapping a row opens a screen
 * chosen by the order's status. The row's action button starts an upload, confirm or delete step,
 * and the customer area asks for a service phone number to dial.
 */
package com.dx.ybb_driver_android.order;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dx.ybb_driver_android.R;
import com.dx.ybb_driver_android.base.BaseFragment;
import com.dx.ybb_driver_android.base.EntityView;
import com.dx.ybb_driver_android.bean.CustomerPhone;
import com.dx.ybb_driver_android.bean.MessageWrap;
import com.dx.ybb_driver_android.bean.OrderRecord;
import com.dx.ybb_driver_android.presenter.OrderPresenter;
import com.dx.ybb_driver_android.utils.AppUtils;
import com.dx.ybb_driver_android.utils.ToastUtils;
import com.dx.ybb_driver_android.index.BeforeShipMapActivity;
import com.dx.ybb_driver_android.index.CancelOrder;
import com.dx.ybb_driver_android.index.FinishOrder;
import com.dx.ybb_driver_android.index.UnPaiedOrder;
import com.dx.ybb_driver_android.index.UserConfirmActivity;
import com.dx.ybb_driver_android.index.UserUnPaiedOrder;
import com.hb.dialog.myDialog.MyAlertDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * As the presenter's EntityView it receives every result through response, keyed by request type.
 */
public class SubOrderFragment extends BaseFragment<OrderPresenter> implements EntityView{
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Built in initView after the refresh listeners are set; those listeners read it only when
     * they fire, by which time it is assigned.
     */
    OrderAdapter adapter;

    /**
     * Passed unchanged with every loadOrderRecords call; it stays empty unless newInstance set it.
     */
    String type = "";
    /**
     * The rows the adapter shows: responses append pages to it and reloads clear it, each followed
     * by notifyDataSetChanged.
     */
    List<OrderRecord.Order> orders = new ArrayList<>();
    /**
     * Page to request, counted from 1: load-more increments it before the call and every reload
     * resets it to 1.
     */
    int pageNumber = 1;

    public static SubOrderFragment newInstance(String type){
        SubOrderFragment fragment = new SubOrderFragment();
        fragment.type = type;
        return fragment;
    }


    @Override
    public OrderPresenter createPresenter() {
        return new OrderPresenter();
    }


    @Override
    public void initView() {
        // EventBus rejects registering the same subscriber twice, so this check keeps a repeated
        // initView from throwing; onDestroyView undoes it.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(SubOrderFragment.this);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing the list before requesting page 1 makes the answer replace the old rows
                // instead of following them.
                pageNumber = 1;
                orders.clear();
                adapter.notifyDataSetChanged();
                presenter.loadOrderRecords(type, pageNumber+"",smartRefreshLayout );
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after page 1 of 3 has been shown, this asks for page 2, and response
                // appends its rows below the current ones.
                pageNumber++;
                presenter.loadOrderRecords(type, pageNumber+"",smartRefreshLayout );
            }
        });
        adapter = new OrderAdapter(orders);
        // Inflated without a parent, so the match-parent params set next are what make the empty
        // view fill the list area.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_order,null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?,?> adapter, View view, int position) {
                // Branches on the tapped order's status; a status with no branch here, such as 7,
                // opens nothing.
                OrderRecord.Order order = orders.get(position);
                // Statuses 2 and 4 both open BeforeShipMapActivity with route, contacts and
                // distance, and differ only in cate "0" or "1".
                if (order.getStatus() == 2){
                    Intent intent = new Intent(getContext(), BeforeShipMapActivity.class);
                    intent.putExtra("cate","0");
                    intent.putExtra("start",order.getDeparturePlaceName());
                    intent.putExtra("startInfo",order.getDeparturePlace());
                    intent.putExtra("end",order.getDestinationName());
                    intent.putExtra("endInfo",order.getDestination());
                    // The Y coordinates are sent as latitudes and the X coordinates as longitudes.
                    intent.putExtra("startLat",order.getLngStartY());
                    intent.putExtra("startLng",order.getLngStartX());
                    intent.putExtra("endLat",order.getLngEndY());
                    intent.putExtra("endLng",order.getLngEndX());
                    intent.putExtra("tel", order.getContactTel());
                    intent.putExtra("orderId", order.getId());
                    intent.putExtra("telEnd",order.getContactTelEnd());
                    intent.putExtra("distance", order.getDistance()+"");
                    startActivity(intent);
                } else if(orders.get(position).getStatus() == 3){
                    // Statuses 3, 10 and 11 all open UserConfirmActivity; only status 3 sends cate
                    // "0".
                    Intent intent1 = new Intent(getContext(), UserConfirmActivity.class);
                    intent1.putExtra("cate","0");
                    intent1.putExtra("orderId", orders.get(position).getId());
                    startActivity(intent1);
                }else if(orders.get(position).getStatus() == 4) {
                    Intent intent2 = new Intent(getContext(), BeforeShipMapActivity.class);
                    intent2.putExtra("cate","1");
                    intent2.putExtra("start",orders.get(position).getDeparturePlaceName());
                    intent2.putExtra("startInfo",orders.get(position).getDeparturePlace());
                    intent2.putExtra("end",orders.get(position).getDestinationName());
                    intent2.putExtra("endInfo",orders.get(position).getDestination());
                    intent2.putExtra("startLat",order.getLngStartY());
                    intent2.putExtra("startLng",order.getLngStartX());
                    intent2.putExtra("endLat",order.getLngEndY());
                    intent2.putExtra("endLng",order.getLngEndX());
                    intent2.putExtra("tel",orders.get(position).getContactTel());
                    intent2.putExtra("telEnd",order.getContactTelEnd());
                    intent2.putExtra("orderId", orders.get(position).getId());
                    intent2.putExtra("distance", order.getDistance()+"");
                    startActivity(intent2);
                }else if(orders.get(position).getStatus() == 5) {
                    // Statuses 5, 8 and 9 open their screens with only the order id.
                    Intent intent3 = new Intent(getContext(), UserUnPaiedOrder.class);
                    intent3.putExtra("orderId", orders.get(position).getId());
                    startActivity(intent3);
                }else if(orders.get(position).getStatus() == 6) {
                    // Status 6 sends the raw X/Y coordinates under their own keys, and sends no
                    // telEnd or distance.
                    Intent intent4 = new Intent(getContext(), UnPaiedOrder.class);
                    intent4.putExtra("cate","1");
                    intent4.putExtra("start",order.getDeparturePlaceName());
                    intent4.putExtra("startInfo",order.getDeparturePlace());
                    intent4.putExtra("end",order.getDestinationName());
                    intent4.putExtra("endInfo",order.getDestination());
                    intent4.putExtra("startX",order.getLngStartX());
                    intent4.putExtra("startY",order.getLngStartY());
                    intent4.putExtra("endX",order.getLngEndX());
                    intent4.putExtra("endY",order.getLngEndY());
                    intent4.putExtra("tel",order.getContactTel());
                    intent4.putExtra("orderId", order.getId());
                    startActivity(intent4);
                }else if(orders.get(position).getStatus() == 8) {
                    Intent intent4 = new Intent(getContext(), FinishOrder.class);
                    intent4.putExtra("orderId", orders.get(position).getId());
                    startActivity(intent4);
                }else if(orders.get(position).getStatus() == 10) {
                    Intent intent5 = new Intent(getContext(), UserConfirmActivity.class);
                    intent5.putExtra("cate","1");
                    intent5.putExtra("orderId", orders.get(position).getId());
                    startActivity(intent5);
                }else if(orders.get(position).getStatus() == 11) {
                    Intent intent5 = new Intent(getContext(), UserConfirmActivity.class);
                    intent5.putExtra("cate","1");
                    intent5.putExtra("orderId", orders.get(position).getId());
                    startActivity(intent5);
                }else if(orders.get(position).getStatus() == 9) {
                    Intent intent5 = new Intent(getContext(), CancelOrder.class);
                    intent5.putExtra("orderId", orders.get(position).getId());
                    startActivity(intent5);
                }
            }
        });
        // Only these two ids are registered, so the else branch below handles only tv_action.
        adapter.addChildClickViewIds(R.id.tv_action, R.id.layout_customer);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(view.getId() == R.id.layout_customer){
                    // The lookup is asynchronous; its result arrives in response case 49.
                    presenter.getCustomerPhone(orders.get(position).getId());
                }else {
                    // Statuses 2 and 4 open the upload screens with uploadType "0" and "1", 6 asks
                    // to confirm completion, 8 asks to delete, and any other status does nothing.
                    if(orders.get(position).getStatus() == 2) {
                        Intent intent = new Intent(getContext(), UploadGetImageActivity.class);
                        intent.putExtra("uploadType","0");
                        intent.putExtra("orderId", orders.get(position).getId());
                        intent.putExtra("source","1");
                        startActivity(intent);
                    }else if(orders.get(position).getStatus() == 3) {

                    }else if(orders.get(position).getStatus() == 4) {
                        Intent intent2 = new Intent(getContext(), UploadImageActivity.class);
                        intent2.putExtra("uploadType","1");
                        intent2.putExtra("orderId", orders.get(position).getId());
                        intent2.putExtra("source","1");
                        startActivity(intent2);
                    }else if(orders.get(position).getStatus() == 5) {

                    }else if(orders.get(position).getStatus() == 6) {
                        showConfirmDialog( orders.get(position).getId());
                    }else if(orders.get(position).getStatus() == 8) {
                        showDeleteDialog( orders.get(position).getId());
                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // First load of page 1, made only after the adapter and listeners are in place.
        presenter.loadOrderRecords(type, pageNumber+"",smartRefreshLayout );
    }

    /**
     * Only the positive button acts, by calling presenter.cancelOrder; the negative button runs
     * nothing of its own.
     */
    private void showDeleteDialog(String orderId){
        new MyAlertDialog(getContext()).builder().setTitle("提示").setMsg("是否确定删除此订单？").setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.cancelOrder(orderId);
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }

    /**
     * The positive button sets the order to status "8", the status whose row then shows the delete
     * action.
     */
    private void showConfirmDialog(String orderId){
        new MyAlertDialog(getContext()).builder().setTitle("提示").setMsg("请确定已经收到款项，是否完成？").setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               presenter.updateOrderStatus(orderId,"8");
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initView, so messages stop arriving once the views are
        // gone.
        EventBus.getDefault().unregister(SubOrderFragment.this);
    }

    /**
     * Runs on the main thread because it changes the adapter; any message other than
     * "refreshOrderList" is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageWrap message){
        if(message.getMessage().equals("refreshOrderList")){
            reloadOrders();
        }
    }

    /**
     * Shared restart: back to page 1, empty the list, redraw, then fetch again.
     */
    private void reloadOrders() {
        pageNumber = 1;
        orders.clear();
        adapter.notifyDataSetChanged();
        presenter.loadOrderRecords(type, pageNumber+"",smartRefreshLayout );
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_order_sub;
    }

    // type identifies the presenter request that delivered the result
    @Override
    public void response(int type, Object o) {
        // Case 32 brings an OrderRecord page and 49 the phone lookup. Cases 73 and 89 show a toast
        // and restart the list, and any other type is ignored.
        switch (type){
            case 32:
                // A null page changes nothing; the list and the load-more switch stay as they
                // were.
                if(o!=null){
                    // Example: with pages 3, loading page 1 or 2 leaves load-more on and page 3
                    // turns it off; pages 0, an empty result, also turns it off.
                    smartRefreshLayout.setEnableLoadMore((((OrderRecord)o).getPages()) != pageNumber && ((OrderRecord)o).getPages()!= 0);
                    // Appends and never replaces; reloads empty orders before requesting page 1.
                    orders.addAll(((OrderRecord)o).getList());
                    adapter.notifyDataSetChanged();
                }

                break;
            case 73:
                ToastUtils.showToast("完成订单");
                reloadOrders();
                break;
            case 49:
                if(o == null){
                    ToastUtils.showToast("暂无客服电话");
                }else {
                    CustomerPhone phone = (CustomerPhone) o;
                    // ACTION_DIAL opens the dialer with the number filled in, and the user still
                    // places the call.
                    Intent i = new Intent(Intent.ACTION_DIAL);
                    Uri uri = Uri.parse("tel:" + phone.getServiceTelephone());
                    i.setData(uri);
                    startActivity(i);
                }
                break;
            case 89:
                ToastUtils.showToast("删除成功");
                reloadOrders();
                break;
        }
    }



    /**
     * An inner class so it can live with the fragment; its rows are the list passed in, which is
     * orders.
     */
    class OrderAdapter extends BaseQuickAdapter<OrderRecord.Order, BaseViewHolder> {


        public OrderAdapter(List<OrderRecord.Order> orderBeans) {
            super(R.layout.item_order, orderBeans);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderRecord.Order item) {
            helper.setText(R.id.tv_start_info,item.getDeparturePlace());
            helper.setText(R.id.tv_start,item.getDeparturePlaceName());
            helper.setText(R.id.tv_end_info,item.getDestination());
            helper.setText(R.id.tv_end,item.getDestinationName());
            helper.setText(R.id.tv_price,"合计:¥"+item.getDriverFinalPrice());
            helper.setText(R.id.tv_status, AppUtils.getOrderStatusText(item.getStatus()));
            helper.setText(R.id.tv_time, item.getAppointTime());
            helper.setText(R.id.tv_distance,"全程"+item.getDistance()+"km");
            // Statuses 2, 4, 6 and 8 show the action button with their own label. Statuses 3, 5, 7,
            // 9, 10 and 11 hide it.
            if (item.getStatus() == 2) {
                helper.setVisible(R.id.tv_action,true);
                helper.setText(R.id.tv_action,"接货");
            }else if(item.getStatus() == 3) {
                helper.setVisible(R.id.tv_action,false);
            }else if(item.getStatus() == 4) {
                helper.setVisible(R.id.tv_action,true);
                helper.setText(R.id.tv_action,"送达");
            }else if(item.getStatus() == 5) {
                helper.setVisible(R.id.tv_action,false);
            }else if(item.getStatus() == 6) {
                helper.setVisible(R.id.tv_action,true);
                helper.setText(R.id.tv_action,"完成");
            }else if(item.getStatus() == 8) {
                helper.setVisible(R.id.tv_action,true);
                helper.setText(R.id.tv_action,"删除");
            }else if(item.getStatus() == 7||item.getStatus() == 9||item.getStatus() == 10||item.getStatus() == 11) {
                helper.setVisible(R.id.tv_action,false);
            }
        }
    }
}
