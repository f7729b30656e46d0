/*
 * Shows a cancelled order as one scrolling list: a header with title, appointment, contact and
 * route, one row per order event, and a footer with order number, prices and both contacts.
 * initView starts three presenter requests for the same orderId. Their results return through
 * response in any order, and each stores its data and refreshes the whole list. The adapter reads
 * the activity's fields directly, so rows drawn before the details arrive stay partly blank until
 * a later refresh.
 */
package com.dx.ybb_driver_android.index;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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

import com.dx.ybb_driver_android.R;
import com.dx.ybb_driver_android.base.BaseActivity;
import com.dx.ybb_driver_android.base.EntityView;
import com.dx.ybb_driver_android.bean.OrderDetail;
import com.dx.ybb_driver_android.bean.OrderEvent;
import com.dx.ybb_driver_android.bean.PicResponse;
import com.dx.ybb_driver_android.presenter.OrderPresenter;
import com.dx.ybb_driver_android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CancelOrder extends BaseActivity<OrderPresenter> implements EntityView {

    /**
     * The constants' ordinals serve as RecyclerView view types; getItemViewType and
     * onCreateViewHolder both use ordinal(), so they stay consistent.
     */
    public enum ViewType {
        HEADER, BODY, FOOTER
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    Adapter adapter;
    OrderDetail orderDetail;
    String orderId;
    PicResponse picResponse;
    /**
     * Copied from the order detail and read by the header title switch; it stays 0 until code 35
     * arrives.
     */
    int status;
    /**
     * Starts empty so the adapter can count rows before any response; the list then holds only the
     * header and footer.
     */
    List<OrderEvent> events = new ArrayList<>();

    @Override
    public OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    @Override
    public void initView() {
        // A missing extra gives null, which is passed to all three requests.
        orderId = getIntent().getStringExtra("orderId");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is assigned before the requests go out, so notifyDataSetChanged in response
        // always finds it.
        recyclerView.setAdapter(adapter = new Adapter());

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
        return R.layout.activity_cancel_order;
    }

    @Override
    public void response(int what, Object data) {
        // Codes 35, 37 and 36 carry an OrderDetail, a PicResponse and a List of OrderEvent, and
        // the casts rely on that pairing. Unknown codes return before the refresh. Events are
        // appended, so a second code-36 delivery adds its entries after the first.
        switch (what) {
            case 35:
                orderDetail = (OrderDetail) data;
                status = orderDetail.getStatus();
                break;
            case 37:
                picResponse = (PicResponse) data;
                break;
            case 36:
                events.addAll((List<OrderEvent>) data);
                break;
            default:
                return;
        }
        adapter.notifyDataSetChanged();
    }

    class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private LayoutInflater inflater;

        public Adapter() {
            inflater = LayoutInflater.from(getContext());
        }

        @Override
        public int getItemCount() {
            // Two fixed rows surround the events: with 3 events the count is 5, with the header at
            // 0, events at 1 to 3 and the footer at 4; with no events it is 2.
            return events.size() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            ViewType viewType;
            if (position == 0) {
                viewType = ViewType.HEADER;
            } else if (position == getItemCount() - 1) {
                viewType = ViewType.FOOTER;
            } else {
                viewType = ViewType.BODY;
            }
            return viewType.ordinal();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof HeaderViewHolder) {
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                String title = "";
                // The switch has only a default branch, so every status gets the same title. The
                // title is set before the null check, so it shows before the details arrive.
                switch (status) {
                    default:
                        title = "订单已取消";
                        break;
                }
                headerViewHolder.titleTv.setText(title);

                if (orderDetail == null) {
                    return;
                }
                headerViewHolder.timeTv.setText(orderDetail.getAppointTime());
                headerViewHolder.nameTv.setText(orderDetail.getContactName());
                headerViewHolder.phoneTv.setText(orderDetail.getPhone());
                headerViewHolder.startTv.setText(orderDetail.getDeparturePlaceName());
                headerViewHolder.endTv.setText(orderDetail.getDestinationName());
                // The listener reads orderDetail when clicked, so it dials the number from
                // whichever detail is current then.
                headerViewHolder.dialIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + orderDetail.getPhone()));
                        startActivity(intent);
                    }
                });
                headerViewHolder.picLayout.setVisibility(View.GONE);

            } else if (holder instanceof BodyViewHolder) {
                // Row p shows event p - 1, skipping the header.
                OrderEvent event = events.get(position - 1);
                BodyViewHolder bodyViewHolder = (BodyViewHolder) holder;
                bodyViewHolder.timeTv.setText(event.getOptTime());
                bodyViewHolder.titleTv.setText(event.getOptContent());
            } else {
                // The footer stays blank until the detail arrives; both prices are shown with a ¥
                // prefix.
                if (orderDetail == null) {
                    return;
                }
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                footerViewHolder.orderNoTv.setText(orderDetail.getOrderSn());
                footerViewHolder.priceTv.setText("¥" + orderDetail.getFinalPrice());
                footerViewHolder.prePriceTv.setText("¥" + orderDetail.getFrontPrice());
                footerViewHolder.linkmanTv.setText(orderDetail.getContactName());
                footerViewHolder.linkmanEndTv.setText(orderDetail.getContactNameEnd());
                footerViewHolder.linkPhoneTv.setText(orderDetail.getContactTel());
                footerViewHolder.linkPhoneEndTv.setText(orderDetail.getContactTelEnd());
                footerViewHolder.copyIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //获取剪贴板管理器：
                        ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        cm.setText(orderDetail.getOrderSn());
                        ToastUtils.showToast("已经复制到粘贴板");
                    }
                });

            }

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
            RecyclerView.ViewHolder viewHolder = null;
            if (position == ViewType.HEADER.ordinal()) {
                viewHolder = new HeaderViewHolder(inflater.inflate(R.layout.item_order_header, viewGroup, false));
            } else if (position == ViewType.BODY.ordinal()) {
                viewHolder = new BodyViewHolder(inflater.inflate(R.layout.item_order_body, viewGroup, false));
            } else if (position == ViewType.FOOTER.ordinal()) {
                viewHolder = new FooterViewHolder(inflater.inflate(R.layout.item_order_footer, viewGroup, false));
            }
            return viewHolder;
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
            @BindView(R.id.tv_linkman_end)
            TextView linkmanEndTv;
            @BindView(R.id.tv_linkphone_end)
            TextView linkPhoneEndTv;
            @BindView(R.id.iv_copy)
            ImageView copyIv;

            public FooterViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
            }

        }

    }
}
