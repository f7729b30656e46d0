/*
 * Shows one order waiting for the user's final payment as a single list: a header with time, end
 * contact and route, one row per order event, and a footer with order number, prices and contacts.
 * initView reads the order id from the intent, installs the adapter and asks the presenter for the
 * order detail, photos and events. response stores each result in a field and refreshes the
 * adapter, which reads those fields on every bind. A bus message can replace this screen with
 * UnPaiedOrder, and one response code switches to FinishOrder.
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
 * 待用户支付尾款
 */
public class UserUnPaiedOrder extends BaseActivity<OrderPresenter> implements EntityView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created in initView before any request is sent, because every data branch of response calls
     * notifyDataSetChanged on it.
     */
    Adapter adapter;
    /**
     * Shared with the adapter, which shows one body row per entry; response appends to it and
     * never replaces it.
     */
    List<OrderEvent> events = new ArrayList<>();
    /**
     * Null until a PicResponse arrives; the header's picture click checks it at click time.
     */
    PicResponse picResponse;
    /**
     * Null until a detail response arrives; while it is null, the header fills only its title and
     * the footer is left unfilled.
     */
    OrderDetail orderDetail;
    String orderId;
    int orderStatus;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_user_unpaied;
    }

    @Override
    public OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    @Override
    public void initView() {
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        orderId = getIntent().getStringExtra("orderId");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new Adapter();
        recyclerView.setAdapter(adapter);
        // The results may arrive in any order; each one triggers a full rebind, and the header and
        // footer skip filling while orderDetail is still null.
        presenter.getOrderDetail(orderId);
        presenter.getOrderPhotos(orderId);
        presenter.getOrderEvents(orderId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the finished activity gets no more bus
        // messages.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageWrap messageWrap) {
        // Only an OrderStatusChange message whose JSON payload has msgId 12 acts; the same orderId
        // is then handed to UnPaiedOrder and this screen closes. MAIN delivery lets it start the
        // activity directly.
        if (messageWrap.getMessage().equals("OrderStatusChange") && JSON.parseObject(messageWrap.getJsonStr()).getIntValue("msgId") == 12) {
            Intent intent = new Intent(getContext(), UnPaiedOrder.class);
            intent.putExtra("orderId", orderId);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void response(int whichApi, Object data) {
        // Each case casts data to the type its branch expects, so the presenter must pass a
        // matching object for each code; codes not listed are ignored.
        switch (whichApi) {
            case 37:
                picResponse = (PicResponse) data;
                adapter.notifyDataSetChanged();
                break;
            case 36:
                // Appends rather than replaces, so the body rows grow by the number of events
                // received; for example, 3 events fill rows 1 to 3.
                events.addAll((List<OrderEvent>) data);
                adapter.notifyDataSetChanged();
                break;
            case 35:
                orderDetail = (OrderDetail) data;
                orderStatus = orderDetail.getStatus();
                adapter.notifyDataSetChanged();
                break;
            case 73:
                ToastUtils.showToast("提交成功");
                // Bus subscribers are told to refresh their order lists before this screen
                // switches to FinishOrder for the same order.
                EventBus.getDefault().post(MessageWrap.getInstance("refreshOrderList"));
                Intent intent = new Intent(getContext(), FinishOrder.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                finish();
                break;
        }
    }


    /**
     * Lays out the list as header, events, footer; every method reads the activity's fields
     * directly, so a notifyDataSetChanged after a field changes is enough to refresh.
     */
    class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private LayoutInflater inflater;

        public Adapter() {
            inflater = LayoutInflater.from(getContext());
        }

        @Override
        public int getItemCount() {
            // One header and one footer wrap the events: with 3 events there are 5 rows, and with
            // none there are still 2.
            return events.size() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Position 0 is the header and position events.size() + 1 is the footer; with 3
            // events, positions 1 to 3 are body rows and 4 is the footer. The enum ordinal is the
            // type value.
            return (position == 0 ? ItemType.HEADER : (position == events.size() + 1 ? ItemType.FOOTER : ItemType.BODY)).ordinal();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof HeaderViewHolder) {
                HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
                // The title is set before the null check, so it shows even while the order detail
                // is still loading.
                viewHolder.titleTv.setText("待用户支付尾款");
                if (orderDetail == null) return;
                viewHolder.timeTv.setText(orderDetail.getAppointTime());
                viewHolder.nameTv.setText(orderDetail.getContactNameEnd());
                viewHolder.phoneTv.setText(orderDetail.getContactTelEnd());
                viewHolder.startTv.setText(orderDetail.getDeparturePlaceName());
                viewHolder.endTv.setText(orderDetail.getDestinationName());
                // A new listener is attached on each bind; it reads orderDetail when clicked and
                // opens the dialer with the end contact's number, without placing the call.
                viewHolder.dialIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);        //隐式意图
                        intent.setData(Uri.parse("tel:" + orderDetail.getContactTelEnd()));                //data表示数据 要解析的一个Uri
                        startActivity(intent);
                    }
                });
                viewHolder.picLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap before the PicResponse arrives, or with no getXiehuo part, does
                        // nothing.
                        if (picResponse == null || picResponse.getXiehuo() == null) return;
                        String urls = picResponse.getXiehuo().getOrderImg();
                        if (!TextUtils.isEmpty(urls)) {
                            ArrayList<String> arrayList = new ArrayList<>();
                            // The value is a comma-separated list, and each piece is prefixed with
                            // ApiConfig.imageBaseUrl, so "a.jpg,b.jpg" becomes two full URLs,
                            // shown starting from the first.
                            String[] splitUrl = urls.split(",");
                            for (int i = 0; i < splitUrl.length; ++i) {
                                arrayList.add(ApiConfig.imageBaseUrl + splitUrl[i]);
                            }
                            PictureConfig options = new PictureConfig.Builder()
                                    .setListData(arrayList)
                                    .setPosition(0)
                                    .setIsShowNumber(true)
                                    .needDownload(false)
                                    .build();
                            ImagePagerActivity.startActivity(getContext(), options);
                        }
                    }
                });
            } else if (holder instanceof BodyViewHolder) {
                // Body rows start at position 1, so position minus one indexes events; position 1
                // shows events.get(0).
                OrderEvent orderEvent = events.get(position - 1);
                BodyViewHolder viewHolder = (BodyViewHolder) holder;
                viewHolder.timeTv.setText(orderEvent.getOptTime());
                viewHolder.titleTv.setText(orderEvent.getOptContent());

            } else {
                // Until the detail arrives, the footer keeps its inflated or recycled contents.
                if (orderDetail == null) return;
                FooterViewHolder viewHolder = (FooterViewHolder) holder;
                viewHolder.orderNoTv.setText(orderDetail.getOrderSn());
                viewHolder.priceTv.setText("¥" + orderDetail.getFinalPrice());
                viewHolder.prePriceTv.setText("¥" + orderDetail.getFrontPrice());
                viewHolder.linkmanTv.setText(orderDetail.getContactName());
                viewHolder.linkmanEndTv.setText(orderDetail.getContactNameEnd());
                viewHolder.linkPhoneTv.setText(orderDetail.getContactTel());
                viewHolder.linkPhoneEndTv.setText(orderDetail.getContactTelEnd());
                viewHolder.copyIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Copies the order number, read at click time, to the system clipboard and
                        // confirms with a toast.
                        ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        cm.setText(orderDetail.getOrderSn());
                        ToastUtils.showToast("已经复制到粘贴板");
                    }
                });

            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // viewType is matched against the ordinals of UnPaiedOrder.ViewType; when none
            // matches, null is returned.
            if (viewType == UnPaiedOrder.ViewType.HEADER.ordinal()) {
                return new HeaderViewHolder(inflater.inflate(R.layout.item_order_header, parent, false));
            } else if (viewType == UnPaiedOrder.ViewType.BODY.ordinal()) {
                return new BodyViewHolder(inflater.inflate(R.layout.item_order_body, parent, false));
            } else if (viewType == UnPaiedOrder.ViewType.FOOTER.ordinal()) {
                return new FooterViewHolder(inflater.inflate(R.layout.item_order_footer, parent, false));
            }
            return null;
        }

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
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

            }
        }
    }

    /**
     * Ordinals 0, 1 and 2 serve as the adapter's view type values for header, body and footer.
     */
    public enum ItemType {HEADER, BODY, FOOTER}

}
