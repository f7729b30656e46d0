/*
 * Builds the "mine" tab: a profile header, a VIP badge and a set of rows that each open another
 * screen. Each onResume asks the presenter for the person info and the VIP status. Replies come
 * back through response: index 38 fills the header and keeps personInfo, and index 82 switches
 * between the VIP row and the SVIP icon. onClick reads personInfo, so the identity row works only
 * after a profile reply has arrived.
 */
package com.dx.ybb_driver_android.me;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dx.ybb_driver_android.R;
import com.dx.ybb_driver_android.api.ApiConfig;
import com.dx.ybb_driver_android.base.BaseFragment;
import com.dx.ybb_driver_android.base.EntityView;
import com.dx.ybb_driver_android.bean.IsVipBean;
import com.dx.ybb_driver_android.bean.PersonInfo;
import com.dx.ybb_driver_android.presenter.ProfilePresenter;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment extends BaseFragment<ProfilePresenter> implements EntityView {
    @BindView(R.id.tv_nickname)
    TextView nameTv;
    @BindView(R.id.tv_account)
    TextView phoneTv;
    @BindView(R.id.iv_avatar)
    CircleImageView avatarIv;
    @BindView(R.id.layout_vip)
    RelativeLayout vipLayout;
    @BindView(R.id.iv_svip)
    ImageView svipIv;

    /**
     * Null until the first index-38 reply; the identity case in onClick checks for that.
     */
    PersonInfo personInfo;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_mine;
    }

    @Override
    public ProfilePresenter createPresenter() {
        return new ProfilePresenter();
    }

    @Override
    public void initView() {


    }

    /**
     * Takes no arguments; all data is loaded later in onResume.
     */
    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @OnClick({R.id.layout_wallet,
            R.id.layout_order_all,
            R.id.layout_order_transporting,
            R.id.layout_order_done,
            R.id.layout_message,
            R.id.layout_reward,
            R.id.layout_customer,
            R.id.layout_auth,
            R.id.iv_setting,
            R.id.layout_invite,
            R.id.iv_vip,
            R.id.layout_cash})
    public void onClick(View v) {
        // Every case either assigns an intent or returns, so startActivity never receives null.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.layout_wallet:
                intent = new Intent(getContext(), WalletActivity.class);
                break;
            case R.id.layout_order_all:
                // All three order rows open OrderActivity and differ only in the orderType extra
                // they pass: empty, "-1" or "8".
                intent = new Intent(getContext(), OrderActivity.class).putExtra("orderType", "");
                break;
            case R.id.layout_order_transporting:
                intent = new Intent(getContext(), OrderActivity.class).putExtra("orderType", "-1");
                break;
            case R.id.layout_order_done:
                intent = new Intent(getContext(), OrderActivity.class).putExtra("orderType", "8");
                break;
            case R.id.layout_message:
                intent = new Intent(getContext(), MessageActivity.class);
                break;
            case R.id.layout_reward:
                intent = new Intent(getContext(), RewardActivity.class);
                break;
            case R.id.layout_customer:
                intent = new Intent(getContext(), CustomerServiceActivity.class);
                break;
            case R.id.layout_auth:
                // Opens the identity screen only when checkStatus is exactly "0"; any other
                // status, or no profile yet, makes the tap do nothing.
                if (personInfo == null || !personInfo.getCheckStatus().equals("0")) return;
                intent = new Intent(getContext(), IdentityActivity.class);
                break;
            case R.id.iv_setting:
                intent = new Intent(getContext(), WholeSettingActivity.class);
                break;
            case R.id.layout_invite:
                intent = new Intent(getContext(), InviteActivity.class);
                break;
            case R.id.iv_vip:
                intent = new Intent(getContext(), VipActivity.class);
                break;
            case R.id.layout_cash:
                intent = new Intent(getContext(), CashOutActivity.class);
                break;
            default:
                return;
        }
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume lets changes made on screens opened from here, such as a new
        // nickname, show when the user returns.
        presenter.loadPersonInfo();
        presenter.loadVipStatus();
    }

    @Override
    public void response(int index, Object object) {
        switch (index) {
            case 38:
                // A null reply leaves the header and personInfo unchanged.
                if (object == null) return;
                personInfo = (PersonInfo) object;
                // The phone line below needs at least 11 characters; for example, 12345678901
                // becomes 123****8901.
                nameTv.setText(personInfo.getNiackName());
                // Show the phone number with its middle digits masked
                phoneTv.setText(personInfo.getPhone().substring(0, 3) + "****" + personInfo.getPhone().substring(7, 11));
                // The avatar value is appended to ApiConfig.imageBaseUrl, and Glide loads the
                // result into the round image view.
                Glide.with(getContext()).load(ApiConfig.imageBaseUrl + personInfo.getAvatar()).into(avatarIv);

                break;
            case 82:
                if (object == null) return;
                IsVipBean isVipBean = (IsVipBean) object;

                // Level 0 shows the VIP row and hides the SVIP icon, and level 1 does the reverse;
                // any other level leaves both as they were.
                if(isVipBean.getLevel() == 0) {
                    svipIv.setVisibility(View.GONE);
                    vipLayout.setVisibility(View.VISIBLE);
                } else if (isVipBean.getLevel() == 1) {
                    svipIv.setVisibility(View.VISIBLE);
                    vipLayout.setVisibility(View.GONE);
                }
                break;
        }
    }
}
