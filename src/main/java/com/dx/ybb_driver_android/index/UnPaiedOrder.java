/*
 * Shows one order as a single scrolling list: a header with time, end contact and route, one row
 * per order event, and a footer with order number, prices and both contacts. initView registers on
 * the event bus and asks the presenter for details, photos and events. Each answer arrives in
 * response, is stored in a field the adapter reads, and triggers a full refresh. The ensure
 * button, once confirmed, sends status "8", and the code 73 answer moves on to FinishOrder. A bus
 * message with msgId 11 moves instead to CancelOrder.
 */
package com.dx.ybb_driver_android.index;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.SuperKotlin.pictureviewer.ImagePagerActivity;
import com.SuperKotlin.pictureviewer.PictureConfig;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dx.ybb_driver_android.R;
import com.dx.ybb_driver_android.api.ApiConfig;
import com.dx.ybb_driver_android.base.BaseActivity;
import com.dx.ybb_driver_android.base.EntityView;
import com.dx.ybb_driver_android.bean.MessageWrap;
import com.dx.ybb_driver_android.bean.OrderDetail;
import com.dx.ybb_driver_android.bean.OrderEvent;
import com.dx.ybb_driver_android.bean.PicResponse;
import com.dx.ybb_driver_android.presenter.OrderPresenter;
import com.dx.ybb_driver_android.utils.ToastUtils;
import com.hb.dialog.myDialog.MyAlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UnPaiedOrder extends BaseActivity<OrderPresenter> implements EntityView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Built once in initView. It reads orderEvents, orderDetail and picResponse directly at bind
     * time, so it renders whatever has arrived so far.
     */
    Adapter adapter;

    String orderId;
    /**
     * Both stay null until the code 35 and code 37 answers arrive. The header and footer bindings
     * and the photo click check for that null.
     */
    OrderDetail orderDetail;
    PicResponse picResponse;

    /**
     * Only ever appended to, by code 36 answers. The adapter derives its row count and body
     * positions from its size.
     */
    List<OrderEvent> orderEvents = new ArrayList<>();

    int orderStatus;

    @Override
    public OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    @Override
    public void initView() {
        // The guard skips registering when already registered; the bus throws on a second
        // registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // orderId comes from the launching intent and is passed to all three presenter requests,
        // the status update, and the next activity.
        orderId = getIntent().getStringExtra("orderId");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new Adapter();
        recyclerView.setAdapter(adapter);

        // Each answer is stored in its own field and refreshes the whole adapter, so nothing here
        // depends on the order in which the three answers come back.
        presenter.getOrderDetail(orderId);
        presenter.getOrderPhotos(orderId);
        presenter.getOrderEvents(orderId);
    }

    @OnClick({R.id.tv_ensure})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ensure:
                // Nothing is sent unless the positive button is pressed; the negative listener is
                // empty.
                new MyAlertDialog(getContext()).builder().setTitle("提示").setMsg("请确定您已经收到款项，是否确定？")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only the update is sent here. The toast, the refreshOrderList
                                // post and the move to FinishOrder happen in response under code
                                // 73.
                                presenter.updateOrderStatus(orderId, "8");
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so bus messages stop reaching this activity
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * ThreadMode.MAIN delivers on the UI thread, so the activity switch below runs there whatever
     * thread posted the message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageWrap message) {
        // Other message names are ignored. For "OrderStatusChange" the JSON body is parsed and
        // only msgId 11 acts; a body without msgId reads as 0 through getIntValue and is ignored.
        if (message.getMessage().equals("OrderStatusChange")) {
            JSONObject jsonObject = JSON.parseObject(message.getJsonStr());
            int msgId = jsonObject.getIntValue("msgId");

            if (msgId == 11) {
                Intent intent = new Intent(getContext(), CancelOrder.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                // finish drops this screen, so back from CancelOrder does not return here.
                finish();
            }
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_order_unpaied;
    }

    @Override
    public void response(int responseCode, Object entity) {
        switch (responseCode) {
            case 35:
                orderDetail = (OrderDetail) entity;
                orderStatus = orderDetail.getStatus();
                adapter.notifyDataSetChanged();
                break;
            case 36:
                // Unchecked cast of the entity to a list. The events are appended after any
                // already held.
                orderEvents.addAll((List<OrderEvent>) entity);
                adapter.notifyDataSetChanged();
                break;
            case 37:
                picResponse = (PicResponse) entity;
                adapter.notifyDataSetChanged();
                break;
            case 73:
                ToastUtils.showToast("提交成功");
                // Any subscriber to "refreshOrderList" gets the message before this screen is
                // replaced.
                EventBus.getDefault().post(MessageWrap.getInstance("refreshOrderList"));

                // The next screen gets the same orderId, and finish removes this one from the back
                // stack.
                Intent intent = new Intent(getContext(), FinishOrder.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                finish();
                break;
        }
    }


    /**
     * The adapter uses the ordinals 0, 1 and 2 as view type ids. getItemViewType and
     * onCreateViewHolder both go through ordinal(), so they stay consistent.
     */
    public enum ViewType {
        HEADER,
        BODY,
        FOOTER
    }


    /**
     * Lays out orderEvents.size() + 2 rows: the header at position 0, the events at 1 through
     * size, and the footer last.
     */
    class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private LayoutInflater inflater;

        public Adapter() {
            inflater = LayoutInflater.from(getContext());
        }

        @Override
        public int getItemCount() {
            // Example: with 3 events the count is 5. With none it is 2, just header and footer, so
            // both appear even before any answer arrives.
            return orderEvents.size() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            ViewType type;
            if (position == 0) {
                type = ViewType.HEADER;
            } else if (position == orderEvents.size() + 1) {
                type = ViewType.FOOTER;
            } else {
                type = ViewType.BODY;
            }
            return type.ordinal();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == ViewType.HEADER.ordinal()) {
                return new HeaderViewHolder(inflater.inflate(R.layout.item_order_header, parent, false));
            } else if (viewType == ViewType.BODY.ordinal()) {
                return new BodyViewHolder(inflater.inflate(R.layout.item_order_body, parent, false));
            } else if (viewType == ViewType.FOOTER.ordinal()) {
                return new FooterViewHolder(inflater.inflate(R.layout.item_order_footer, parent, false));
            }
            // Not reached for the three ordinals getItemViewType returns.
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof HeaderViewHolder) {
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                // The title is set before the null check, so the header shows it even while
                // details are still loading.
                headerViewHolder.titleTv.setText("待完成");
                if (orderDetail == null) {
                    return;
                }
                headerViewHolder.timeTv.setText(orderDetail.getAppointTime());
                headerViewHolder.nameTv.setText(orderDetail.getContactNameEnd());
                headerViewHolder.phoneTv.setText(orderDetail.getContactTelEnd());
                headerViewHolder.startTv.setText(orderDetail.getDeparturePlaceName());
                headerViewHolder.endTv.setText(orderDetail.getDestinationName());

                // Listeners are replaced on every rebind. They read orderDetail and picResponse
                // when tapped, not when bound.
                headerViewHolder.dialIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        // ACTION_DIAL opens the dialer with the end contact's number filled in; it
                        // places no call by itself.
                        Uri data = Uri.parse("tel:" + orderDetail.getContactTelEnd());
                        intent.setData(data);
                        startActivity(intent);
                    }
                });
                headerViewHolder.picLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping before the photos answer arrives, or when getXiehuo() is null or
                        // its image string empty, does nothing.
                        if (picResponse == null || picResponse.getXiehuo() == null) {
                            return;
                        }
                        String picUrls = picResponse.getXiehuo().getOrderImg();
                        if (!TextUtils.isEmpty(picUrls)) {
                            ArrayList<String> imageurls = new ArrayList<>();
                            // The image string is split on commas and each part is prefixed with
                            // ApiConfig.imageBaseUrl. Example: "a.jpg,b.jpg" gives two URLs, and
                            // the viewer opens at index 0.
                            String[] imageArr = picUrls.split(",");
                            for (int i = 0; i < imageArr.length; i++) {
                                imageurls.add(ApiConfig.imageBaseUrl + imageArr[i]);
                            }
                            PictureConfig config = new PictureConfig.Builder()
                                    .setListData(imageurls)
                                    .setPosition(0)
                                    .setIsShowNumber(true)
                                    .needDownload(false).build();
                            ImagePagerActivity.startActivity(getContext(), config);
                        }
                    }
                });
            } else if (holder instanceof BodyViewHolder) {
                // position - 1 maps list position 1 to event 0, skipping the header row.
                final OrderEvent event = orderEvents.get(position - 1);
                BodyViewHolder bodyViewHolder = (BodyViewHolder) holder;
                bodyViewHolder.timeTv.setText(event.getOptTime());
                bodyViewHolder.titleTv.setText(event.getOptContent());
            } else {
                // Unlike the header, the footer stays completely blank until the details arrive.
                if (orderDetail == null) {
                    return;
                }
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                footerViewHolder.orderNoTv.setText(orderDetail.getOrderSn());
                // Both prices are shown as a ¥ sign followed by the getter's value concatenated as
                // text.
                footerViewHolder.priceTv.setText("¥" + orderDetail.getFinalPrice());
                footerViewHolder.prePriceTv.setText("¥" + orderDetail.getFrontPrice());
                footerViewHolder.linkmanTv.setText(orderDetail.getContactName());
                footerViewHolder.linkmanEndTv.setText(orderDetail.getContactNameEnd());
                footerViewHolder.linkPhoneTv.setText(orderDetail.getContactTel());
                footerViewHolder.linkPhoneEndTv.setText(orderDetail.getContactTelEnd());

                footerViewHolder.copyIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Copies the order number to the system clipboard through
                        // ClipboardManager.setText, then confirms with a toast.
                        ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        cm.setText(orderDetail.getOrderSn());
                        ToastUtils.showToast("已经复制到粘贴板");
                    }
                });
            }
        }

        /**
         * ButterKnife.bind in the constructor fills these fields through the header binding class,
         * which assigns them directly. For that reason they are not private.
         */
        public class HeaderViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_title)
            TextView titleTv;
            @BindView(R.id.tv_name)
            TextView nameTv;
            @BindView(R.id.tv_time)
            TextView timeTv;
            @BindView(R.id.tv_phone_driver)
            TextView phoneTv;
            @BindView(R.id.tv_start)
            TextView startTv;
            @BindView(R.id.tv_end)
            TextView endTv;

            @BindView(R.id.iv_dial)
            ImageView dialIv;

            @BindView(R.id.layout_pic)
            LinearLayout picLayout;

            public HeaderViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }


        /**
         * Holds one event row. Time and content are set from the matching OrderEvent in
         * onBindViewHolder.
         */
        public class BodyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_time)
            TextView timeTv;
            @BindView(R.id.tv_title)
            TextView titleTv;

            public BodyViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }


        /**
         * Holds the footer's order number, price and contact views. Its fields are filled by the
         * footer binding class during ButterKnife.bind.
         */
        public class FooterViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_orderno)
            TextView orderNoTv;
            @BindView(R.id.tv_price)
            TextView priceTv;
            @BindView(R.id.tv_preprice)
            TextView prePriceTv;
            @BindView(R.id.tv_linkman)
            TextView linkmanTv;
            @BindView(R.id.tv_linkphone)
            TextView linkPhoneTv;
            @BindView(R.id.iv_copy)
            ImageView copyIv;

            @BindView(R.id.tv_linkman_end)
            TextView linkmanEndTv;
            @BindView(R.id.tv_linkphone_end)
            TextView linkPhoneEndTv;

            public FooterViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);

                // The empty listener makes the footer row clickable, so taps on it are consumed
                // without any action.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        }
    }
}
