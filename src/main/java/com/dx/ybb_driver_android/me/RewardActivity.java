/*
 * Shows a withdrawal screen with a header holding the user's commission, one selectable row per
 * withdrawal option, and a footer button that submits the chosen option. initView asks the
 * presenter for the user's extra info, fills the option titles and installs WalletAdapter. The
 * presenter's answers come back through response, which stores the data and redraws the list. The
 * selection lives in selectedIndex, which the click listener, the adapter's icon choice and
 * submitWithdraw all share. It holds an adapter position, not a titles index.
 */
package com.dx.ybb_driver_android.me;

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
import com.dx.ybb_driver_android.bean.UserExtraInfo;
import com.dx.ybb_driver_android.presenter.ProfilePresenter;
import com.dx.ybb_driver_android.utils.RequestThrottle;
import com.dx.ybb_driver_android.utils.ToastUtils;
import com.dx.ybb_driver_android.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class RewardActivity extends BaseActivity<ProfilePresenter> implements EntityView {
    @BindView(R.id.titlebar)
    TitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    List<String> titles = new ArrayList<>();
    WalletAdapter adapter;
    /**
     * Adapter position of the chosen option. 1 is the first body row, so titles[0] starts
     * selected, and positions 1 to titles.size() are the valid choices.
     */
    int selectedIndex = 1;
    /**
     * Stays null until action 25 arrives, and the header shows ¥0.0 meanwhile.
     */
    UserExtraInfo userExtraInfo;

    @Override
    public ProfilePresenter createPresenter() {
        return new ProfilePresenter();
    }

    @Override
    public void initView() {
        // response calls adapter.notifyDataSetChanged, so this reply must not be handled before
        // the adapter below is assigned.
        presenter.loadUserExtraInfo();
        // Order matters here: the first title becomes position 1 and the second becomes position
        // 2, and these are the values submitWithdraw sends.
        titles.add("提现到钱包");
        titles.add("发起微信提款申请");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new WalletAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // While RequestThrottle reports throttling, the tap is dropped and the selection
                // stays as it was.
                if (RequestThrottle.isRequestThrottled()) {
                    return;
                }

                selectedIndex = position;
                // A full refresh redraws every row, so the old choice gets the off icon and the
                // new one gets the on icon.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_reward;
    }

    @Override
    public void response(int action, Object obj) {
        switch (action) {
            // Action 25 carries the UserExtraInfo. A null result leaves the previous value and the
            // screen unchanged.
            case 25:
                if(obj == null){
                    return;
                }
                userExtraInfo = (UserExtraInfo)obj;
                adapter.notifyDataSetChanged();
                break;
            // Action 81 follows a submitted withdrawal, and the screen closes after the toast.
            case 81:
                ToastUtils.showToast("提交成功");
                finish();
                break;
        }
    }

    private void submitWithdraw() {
        // Sends the adapter position as a string, for example "2" when the second option is
        // chosen, rather than the titles index.
        presenter.addWithdrawalInfo("" + selectedIndex);
    }

    /**
     * The ordinals serve as the RecyclerView view types: HEADER is 0, BODY is 1 and Footer is 2.
     */
    public enum ViewType {
        HEADER, BODY, Footer
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    class WalletAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private LayoutInflater inflater = LayoutInflater.from(getContext());
        private OnItemClickListener listener;

        public WalletAdapter() {

        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
        }

        @Override
        public int getItemCount() {
            // Adds one header and one footer around the titles, so 2 titles give 4 rows.
            return titles.size() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            // With 2 titles, position 0 is HEADER, position 3 is Footer, and positions 1 and 2 are
            // BODY.
            ViewType type = null;
            if (position == 0) {
                type = ViewType.HEADER;
            } else if (position == titles.size() + 1) {
                type = ViewType.Footer;
            } else {
                type = ViewType.BODY;
            }
            return type.ordinal();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The holder class, chosen in onCreateViewHolder from the view type, decides how the
            // row is filled. A body row at position p shows titles[p-1] and gets the on icon only
            // when p equals selectedIndex. Taps on the icon or on the whole row report the same
            // position.
            if (holder instanceof HeaderViewHolder) {
                ((HeaderViewHolder) holder).amountTv.setText("¥" + (userExtraInfo == null ? 0D : userExtraInfo.getCommission()));
            } else if (holder instanceof BodyViewHolder) {
                ((BodyViewHolder) holder).mainCb.setImageResource(selectedIndex == position ? R.mipmap.icon_on_wallet : R.mipmap.icon_off_wallet);
                ((BodyViewHolder) holder).mainCb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(v, position);
                        }
                    }
                });
                ((BodyViewHolder) holder).titleTv.setText(titles.get(position - 1));
                ((BodyViewHolder) holder).container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(v, position);
                        }
                    }
                });
                ((BodyViewHolder) holder).mainCb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(v, position);
                        }
                    }
                });
            } else {
                ((FooterHolder) holder).okTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submitWithdraw();
                    }
                });
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Compares against ordinals because getItemViewType returns them. Any type other than
            // HEADER or BODY gets the footer layout.
            if (viewType == ViewType.HEADER.ordinal()) {
                return new HeaderViewHolder(inflater.inflate(R.layout.layout_header_wallet, parent, false));
            } else if (viewType == ViewType.BODY.ordinal()) {
                return new BodyViewHolder(inflater.inflate(R.layout.layout_body_wallet, parent, false));
            } else {
                return new FooterHolder(inflater.inflate(R.layout.layout_footer_wallet, parent, false));
            }
        }

        public class HeaderViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_amount)
            TextView amountTv;

            public HeaderViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        public class BodyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_title)
            TextView titleTv;
            @BindView(R.id.cb_main)
            ImageView mainCb;
            @BindView(R.id.view_item)
            LinearLayout container;

            public BodyViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        public class FooterHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_ok)
            TextView okTv;

            public FooterHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
