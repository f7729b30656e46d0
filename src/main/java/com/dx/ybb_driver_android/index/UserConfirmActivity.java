/*
 * Shows one order as a list made of a header card, one row per order event and a footer with the
 * order number, prices and contacts, and moves on to another screen when a status push arrives.
 * initView reads orderId and cate from the intent, registers for EventBus messages and asks the
 * presenter for the detail, the events and the photos. The three answers come back through
 * response in any order; each is stored in a field and then the adapter is refreshed. The adapter
 * reads order, status, events, picResponse and cate straight from the activity, so the header and
 * footer stay partly empty until the detail (type 35) has arrived. Status pushes with msgId 4, 7
 * or 11 start the matching screen with the orderId and finish this one.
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements EntityView so the presenter can hand results back through response, where the type
 * numbers 35, 36 and 37 tie each answer to a field.
 */
public class UserConfirmActivity extends BaseActivity<OrderPresenter> implements EntityView{
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Taken from the launching intent; it is sent with all three presenter requests and passed on
     * to whichever screen a status push opens.
     */
    String orderId;
    /**
     * Compared with "0" when the pictures are opened; any other value selects the unload photos.
     */
    String cate;//0为接货,1为卸货
    Adapter adapter;

    /**
     * Filled only by response, which appends to it, so body row i shows events.get(i - 1).
     */
    List<OrderEvent> events = new ArrayList<>();
    /**
     * Null until the detail answer (type 35) arrives; header binding, footer binding and status
     * pushes 4 and 7 all depend on it.
     */
    OrderDetail order;
    PicResponse picResponse;
    /**
     * Copied from order in response and 0 before that; the header reacts only to 3 and 10, and the
     * dial button uses it to choose a phone.
     */
    int status;
    /**
     * A status push (msgId 4 or 7) that came before the detail answer; it is handled once the
     * order has arrived.
     */
    MessageWrap pendingStatus;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_confrim_user;
    }

    @Override
    public OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    @Override
    public void initView() {
        // The guard avoids EventBus's error for registering the same subscriber twice if initView
        // runs again.
        if(!EventBus.getDefault().isRegistered(this))
        EventBus.getDefault().register(this);

        orderId = getIntent().getStringExtra("orderId");
        cate = getIntent().getStringExtra("cate");

        // The adapter exists before any request goes out, so response can always refresh it.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new Adapter();
        recyclerView.setAdapter(adapter);

        // Three independent requests whose answers reach response by type (35 detail, 36 events,
        // 37 photos) in whatever order they return.
        presenter.getOrderDetail(orderId);
        presenter.getOrderEvents(orderId);
        presenter.getOrderPhotos(orderId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops pushes from reaching an activity that has been destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so it may start activities; response also calls it directly to
     * replay a deferred push.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageWrap messageWrap) {
        // Only messages named "OrderStatusChange" are handled; their JSON body carries the msgId
        // that picks the next screen.
        if (messageWrap.getMessage().equals("OrderStatusChange")) {
            JSONObject jsonObject = JSON.parseObject(messageWrap.getJsonStr());
            Intent intent = null;
            // msgId 4 and 7 read place and contact fields from order, so before the detail answer
            // (type 35) they wait for it.
            if (order == null && (jsonObject.getIntValue("msgId") == 4 || jsonObject.getIntValue("msgId") == 7)) {
                pendingStatus = messageWrap;
                return;
            }
            // The map screen gets both places, coordinates passed as lat = Y and lng = X, both
            // phones, and the distance turned into a string.
            if (jsonObject.getIntValue("msgId") == 4) {
                intent = new Intent(getContext(), BeforeShipMapActivity.class);
                intent.putExtra("cate", "1");
                intent.putExtra("start", order.getDeparturePlaceName());
                intent.putExtra("startInfo", order.getDeparturePlace());
                intent.putExtra("end", order.getDestinationName());
                intent.putExtra("endInfo", order.getDestination());
                intent.putExtra("startLat", order.getLngStartY());
                intent.putExtra("startLng", order.getLngStartX());
                intent.putExtra("endLat", order.getLngEndY());
                intent.putExtra("endLng", order.getLngEndX());
                intent.putExtra("tel", order.getContactTel());
                intent.putExtra("telEnd", order.getContactTelEnd());
                intent.putExtra("distance", order.getDistance() + "");
            } else if (jsonObject.getIntValue("msgId") == 7) {//待支付
                // Unlike the map screen, this one receives the coordinates under X and Y names and
                // only the start phone.
                intent = new Intent(getContext(), UnPaiedOrder.class);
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
            } else if (jsonObject.getIntValue("msgId") == 11) {//11取消订单
                // Cancelling reads no order fields, so it is handled even before the detail answer
                // arrives.
                intent = new Intent(getContext(), CancelOrder.class);
            } else {
                // Any other msgId leaves this screen open.
                return;
            }
            // All three target screens get orderId; finish then removes this screen so going back
            // does not return to it.
            intent.putExtra("orderId", orderId);
            startActivity(intent);
            finish();

        }
    }

    @Override
    public void response(int type, Object data) {
        // A null result changes nothing and skips the refresh.
        if(data==null){
            return;
        }
        switch (type){
            case 37:
                picResponse = (PicResponse)data;
                break;
            case 35:
                order = (OrderDetail)data;
                status = order.getStatus();
                // A push saved while order was null is replayed now; with order set it opens its
                // screen and finishes this one.
                if (pendingStatus != null) {
                    onGetMessage(pendingStatus);
                }
                break;
            case 36:
                // Events are appended, and each one becomes a body row between the header and the
                // footer.
                events.addAll((List<OrderEvent>) data);
                break;
            default:
                // Unknown types return before the refresh.
                return;
        }
        // One full refresh per answer, since header, body and footer all read these shared fields.
        adapter.notifyDataSetChanged();
    }
    /**
     * Only the ordinals are used, as RecyclerView view types 0, 1 and 2.
     */
    public enum ItemType {
        HEADER,BODY,FOOTER
    }
    /**
     * An inner class that reads events, order, status, cate and picResponse from the activity at
     * bind time rather than holding its own copies.
     */
    class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
        private LayoutInflater inflater;
        public Adapter(){
            inflater = LayoutInflater.from(getContext());
        }

        @Override
        public int getItemViewType(int position) {
             // Position 0 is the header and position events.size() + 1 the footer; for example,
             // with 3 events positions 1 to 3 are body rows and 4 is the footer.
             if(position==0){
                return ItemType.HEADER.ordinal();
            }else if(position==events.size()+1){
                 return ItemType.FOOTER.ordinal();
             } else{
                 return ItemType.BODY.ordinal();
             }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if(viewType==ItemType.HEADER.ordinal()){
                return new HeaderViewHolder(inflater.inflate(R.layout.item_order_header,parent,false));
            }else if(viewType == ItemType.BODY.ordinal()){
                return new BodyViewHolder(inflater.inflate(R.layout.item_order_body,parent,false));
            }else if(viewType == ItemType.FOOTER.ordinal()){
                return new FooterViewHolder(inflater.inflate(R.layout.item_order_footer,parent,false));
            }
            // Not reached for the three view types getItemViewType returns.
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof HeaderViewHolder){
                // status is 0 until the detail arrives, so the title, name and phone stay unset
                // until then; 3 shows the receiver and 10 the end contact.
                if (status == 3) {
                    HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                    headerViewHolder.titleTv.setText("待用户确认");
                    headerViewHolder.nameTv.setText(order.getReceiveName());
                    headerViewHolder.phoneTv.setText(order.getPhone());
                } else if (status == 10) {
                    HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                    headerViewHolder.titleTv.setText("卸货中");
                    headerViewHolder.nameTv.setText(order.getContactNameEnd());
                    headerViewHolder.phoneTv.setText(order.getContactTelEnd());
                }
                // Without the detail the rest of the header stays empty until the refresh that
                // follows type 35.
                if(order==null){
                    return;
                }
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                headerViewHolder.timeTv.setText(order.getAppointTime());
                headerViewHolder.startTv.setText(order.getDeparturePlaceName());
                headerViewHolder.endTv.setText(order.getDestinationName());
                // Set again on every bind and reads status only when tapped, so it dials the
                // receiver phone for status 3 and the end contact phone otherwise; ACTION_DIAL
                // opens the dialer with the number filled in and does not place the call.
                headerViewHolder.dialIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + (status == 3 ? order.getPhone() : order.getContactTelEnd())));
                        startActivity(intent);
                    }
                });
                headerViewHolder.picLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // pictures not loaded yet
                        if(picResponse==null){
                            return;
                        }
                        String thumbImg;
                        // cate "0" picks the pickup photo set and any other value the unload set;
                        // a missing set or an empty image string opens nothing.
                        if(cate.equals("0")){
                            if(picResponse.getJiehuo()==null){
                                return;
                            }
                            thumbImg = picResponse.getJiehuo().getOrderImg();
                        }else{
                            if(picResponse.getXiehuo()==null){
                                return;
                            }
                            thumbImg = picResponse.getXiehuo().getOrderImg();
                        }
                        if(TextUtils.isEmpty(thumbImg)){
                            return;
                        }
                        ArrayList<String> images = new ArrayList<>();
                        // The image string is a comma-separated list of paths, each prefixed with
                        // ApiConfig.imageBaseUrl; for example "a.jpg,b.jpg" gives two URLs.
                        String[] splitString = thumbImg.split(",");

                        for (int i = 0; i < splitString.length; i++) {
                            String splitValue = splitString[i];
                                images.add(ApiConfig.imageBaseUrl + splitValue);
                        }

                        // The viewer opens on the first image, shows a counter and has downloading
                        // turned off.
                        PictureConfig imagePagerConfig = new PictureConfig.Builder()
                                .setListData(images)
                                .setPosition(0)
                                .setIsShowNumber(true)
                                .needDownload(false)
                                .build();
                        ImagePagerActivity.startActivity(getContext(), imagePagerConfig);
                    }
                });
            }else if(holder instanceof BodyViewHolder){
                // Body rows start at position 1, so position 1 shows events.get(0).
                OrderEvent event = events.get(position-1);

                BodyViewHolder bodyViewHolder = (BodyViewHolder) holder;
                bodyViewHolder.timeTv.setText(event.getOptTime());
                bodyViewHolder.titleTv.setText(event.getOptContent());
            }else{
                // This branch covers every holder that is neither header nor body; without the
                // detail the footer stays blank until the next refresh.
                if(order==null){
                    return;
                }
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                footerViewHolder.orderNoTv.setText(order.getOrderSn());
                // Prices are shown as "¥" followed by the value's string form, with no formatting.
                footerViewHolder.priceTv.setText("¥" + order.getFinalPrice());
                footerViewHolder.prePriceTv.setText("¥"+order.getFrontPrice());
                footerViewHolder.linkmanTv.setText(order.getContactName());
                footerViewHolder.linkmanEndTv.setText(order.getContactNameEnd());
                footerViewHolder.linkPhoneTv.setText(order.getContactTel());
                footerViewHolder.linkPhoneEndTv.setText(order.getContactTelEnd());
                // Copies the same order number the footer shows, using ClipboardManager's
                // plain-text setText, and confirms with a toast.
                footerViewHolder.copyIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboardManager.setText(order.getOrderSn());
                        ToastUtils.showToast("已经复制到粘贴板");
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Header and footer are always present, so an empty event list still gives two rows.
            return events.size() + 2;
        }



        /**
         * Relies on its ButterKnife binding, which needs tv_time and tv_title in the row layout.
         */
        public class BodyViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_time)
            TextView timeTv;
            @BindView(R.id.tv_title)
            TextView titleTv;

            public BodyViewHolder(View view) {
                super(view);

                ButterKnife.bind(this, view);
            }
        }
        public class FooterViewHolder extends RecyclerView.ViewHolder{
            @BindView(R.id.tv_orderno) TextView orderNoTv;
            @BindView(R.id.tv_price) TextView priceTv;
            @BindView(R.id.tv_preprice) TextView prePriceTv;
            @BindView(R.id.tv_linkman) TextView linkmanTv;
            @BindView(R.id.tv_linkphone) TextView linkPhoneTv;
            @BindView(R.id.tv_linkman_end) TextView linkmanEndTv;
            @BindView(R.id.tv_linkphone_end)
            TextView linkPhoneEndTv;
            @BindView(R.id.iv_copy)
            ImageView copyIv;

            public FooterViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
                // The empty listener makes the footer view clickable but does nothing when it is
                // tapped.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        }
        /**
         * Its dial and picture listeners are set by the adapter at bind time, not here.
         */
        public class HeaderViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_title) TextView titleTv;
            @BindView(R.id.tv_name) TextView nameTv;
            @BindView(R.id.tv_time) TextView timeTv;
            @BindView(R.id.tv_phone_driver) TextView phoneTv;
            @BindView(R.id.tv_start) TextView startTv;
            @BindView(R.id.tv_end) TextView endTv;
            @BindView(R.id.iv_dial) ImageView dialIv;
            @BindView(R.id.layout_pic)
            LinearLayout picLayout;

            public HeaderViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }

    }
}
