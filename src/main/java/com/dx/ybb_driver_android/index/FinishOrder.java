/*
 * Shows a finished order as one scrolling list: a header with route and contact data, one row per
 * order event, and a footer with the order number, prices and both contacts. initView reads the
 * order id from the launching intent and asks the presenter for details, photos and events. Each
 * result comes back through response, which stores it in a field shared with the inner Adapter and
 * calls notifyDataSetChanged. The adapter reads those fields at bind time, so header and footer
 * stay partly blank until the detail arrives, and the event list sets how many body rows exist.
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
import com.dx.ybb_driver_android.R;
import com.dx.ybb_driver_android.base.BaseActivity;
import com.dx.ybb_driver_android.base.EntityView;
import com.dx.ybb_driver_android.bean.OrderDetail;
import com.dx.ybb_driver_android.bean.OrderEvent;
import com.dx.ybb_driver_android.bean.PicResponse;
import com.dx.ybb_driver_android.api.ApiConfig;
import com.dx.ybb_driver_android.presenter.OrderPresenter;
import com.dx.ybb_driver_android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class FinishOrder extends BaseActivity<OrderPresenter> implements EntityView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    Adapter adapter;

    String orderId;

    OrderDetail orderDetail;
    PicResponse picResponse;

    int status;

    /**
     * Shared with Adapter: its size fixes the row count, and body row i shows events.get(i - 1).
     * It starts empty, so before any events arrive the list holds only the header and footer.
     */
    List<OrderEvent> events = new ArrayList<>();

    @Override
    public OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    @Override
    public void initView() {
        // Read from the extra "orderId"; the same id is passed to all three presenter requests
        // below.
        orderId = this.getIntent().getStringExtra("orderId");

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new Adapter();
        recyclerView.setAdapter(adapter);

        // Each request's result is handled by its own case in response, which fills one field and
        // redraws the whole list, so the cases do not depend on each other's order.
        presenter.getOrderDetail(orderId);
        presenter.getOrderPhotos(orderId);
        presenter.getOrderEvents(orderId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_order_finish;
    }

    @Override
    public void response(int responseCode, Object responseObj) {
        // A null payload is ignored for every code, leaving earlier data and the list untouched.
        if (responseObj == null)
            return;
        switch (responseCode) {
            case 35:
                // Cast with no check: the payload for this code must be an OrderDetail, or a
                // ClassCastException is thrown.
                orderDetail = (OrderDetail) responseObj;

                status = orderDetail.getStatus();
                adapter.notifyDataSetChanged();
                break;
            case 37:
                picResponse = (PicResponse) responseObj;

                adapter.notifyDataSetChanged();
                break;
            case 36:
                // Appends rather than replaces, so each delivery of this code adds its events
                // after any already held, and the body grows by that many rows.
                events.addAll((List<OrderEvent>) responseObj);

                adapter.notifyDataSetChanged();
                break;
            // Only shows a toast; the list is not redrawn.
            case 40:
                ToastUtils.showToast("提交成功");
                break;
        }
    }

    /**
     * Each constant's ordinal doubles as the RecyclerView view type, both in getItemViewType and
     * in onCreateViewHolder, so the two stay in step if the order changes.
     */
    public enum ItemType {HEADER, BODY, FOOTER}

    class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private LayoutInflater inflater;

        public Adapter() {
            inflater = LayoutInflater.from(getContext());
        }

        @Override
        public int getItemCount() {
            // The header and footer are always present, plus one row per event: 3 events give 5
            // items.
            return events.size() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            ItemType type;
            if (position == 0) {
                type = ItemType.HEADER;
            } else if (position == events.size() + 1) {
                type = ItemType.FOOTER;
            } else {
                type = ItemType.BODY;
            }
            return type.ordinal();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof HeaderViewHolder) {
                HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
                // The title is set before the null check, so the header shows it even before the
                // detail loads.
                viewHolder.titleTv.setText("已完成");
                if (orderDetail == null) {
                    return;
                }
                viewHolder.timeTv.setText(orderDetail.getAppointTime());
                viewHolder.nameTv.setText(orderDetail.getContactNameEnd());
                viewHolder.phoneTv.setText(orderDetail.getContactTelEnd());
                viewHolder.startTv.setText(orderDetail.getDeparturePlaceName());
                viewHolder.endTv.setText(orderDetail.getDestinationName());

                // The listener reads orderDetail at click time, so it dials whatever number the
                // latest detail holds.
                viewHolder.dialIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + orderDetail.getContactTelEnd());
                        intent.setData(data);
                        startActivity(intent);
                    }

                });
                viewHolder.picLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps before the photos arrive, or when getXiehuo() is null, do nothing.
                        if(picResponse == null || picResponse.getXiehuo() == null){
                            return;
                        }
                        String img = picResponse.getXiehuo().getOrderImg();
                        if (!TextUtils.isEmpty(img)) {
                            ArrayList<String> imgUrls = new ArrayList<>();
                            // The stored value is a comma-separated list of relative paths; each
                            // gets ApiConfig.imageBaseUrl prepended, so "a.jpg,b.jpg" becomes two
                            // full URLs.
                            String[] imgs = img.split(",");
                            for (int i = 0; i < imgs.length; i++) {
                                imgUrls.add(ApiConfig.imageBaseUrl + imgs[i]);
                            }
                            // Opens the pager on the first image, with its index counter shown and
                            // downloading disabled.
                            PictureConfig pictureParams = new PictureConfig.Builder()
                                    .setListData(imgUrls)
                                    .setPosition(0)
                                    .setIsShowNumber(true)
                                    .needDownload(false)
                                    .build();
                            ImagePagerActivity.startActivity(getContext(), pictureParams);
                        }
                    }
                });
            } else if (holder instanceof BodyViewHolder) {
                BodyViewHolder viewHolder = (BodyViewHolder) holder;
                // Body rows start at position 1, so position 1 maps to events.get(0).
                OrderEvent event = events.get(position - 1);
                viewHolder.timeTv.setText(event.getOptTime());
                viewHolder.titleTv.setText(event.getOptContent());
            } else {
                // Any holder that is neither header nor body is taken as the footer; with no
                // detail yet it is left as inflated.
                if (orderDetail == null) {
                    return;
                }
                FooterViewHolder viewHolder = (FooterViewHolder) holder;
                viewHolder.orderNoTv.setText(orderDetail.getOrderSn());
                // Prices are joined to the currency sign by string concatenation, without any
                // number formatting.
                viewHolder.priceTv.setText("¥" + orderDetail.getFinalPrice());
                viewHolder.prePriceTv.setText("¥" + orderDetail.getFrontPrice());
                viewHolder.linkmanTv.setText(orderDetail.getContactName());
                viewHolder.linkmanEndTv.setText(orderDetail.getContactNameEnd());
                viewHolder.linkPhoneTv.setText(orderDetail.getContactTel());
                viewHolder.linkPhoneEndTv.setText(orderDetail.getContactTelEnd());

                viewHolder.copyIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 得到剪贴板管理器
                        ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        // Copies the order number read at click time, then confirms with a toast.
                        cmb.setText(orderDetail.getOrderSn());
                        ToastUtils.showToast("已经复制到粘贴板");
                    }
                });
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == ItemType.HEADER.ordinal()) {
                return new HeaderViewHolder(inflater.inflate(R.layout.item_order_header, parent, false));
            } else if (viewType == ItemType.BODY.ordinal()) {
                return new BodyViewHolder(inflater.inflate(R.layout.item_order_body, parent, false));
            } else if (viewType == ItemType.FOOTER.ordinal()) {
                return new FooterViewHolder(inflater.inflate(R.layout.item_order_footer, parent, false));
            }
            // Not reached through getItemViewType, which yields only the three ordinals above.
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
                // Fills the @BindView fields through
                // FinishOrder$Adapter$HeaderViewHolder_ViewBinding; the holders never call unbind.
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
}
