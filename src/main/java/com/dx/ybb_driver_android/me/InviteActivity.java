/*
 * Shows the driver's invite details. initView asks the presenter for them, and response type 71
 * stores the InviteCode, fills the code, count and reward texts, and draws a QR code of the invite
 * URL. The copy button puts that URL on the clipboard, and the reward row opens RewardActivity.
 */
package com.dx.ybb_driver_android.me;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dx.ybb_driver_android.R;
import com.dx.ybb_driver_android.base.BaseActivity;
import com.dx.ybb_driver_android.base.EntityView;
import com.dx.ybb_driver_android.bean.InviteCode;
import com.dx.ybb_driver_android.presenter.ProfilePresenter;
import com.dx.ybb_driver_android.utils.QrCodeUtils;
import com.dx.ybb_driver_android.utils.ToastUtils;

/**
 * Shows the invite code, its QR image, the invite count and the reward, all filled by response
 * type 71 after loadInviteCode.
 */
public class InviteActivity extends BaseActivity<ProfilePresenter> implements EntityView {
    @BindView(R.id.tv_code)
    TextView  codeTv;
    @BindView(R.id.iv_qrcode)
    ImageView qrCodeIv;
    @BindView(R.id.tv_num_invite)
    TextView inviteNumTv;
    @BindView(R.id.tv_reward_invite)
    TextView rewardTv;
    /**
     * Null until the type-71 response arrives; both the copy handler and the QR runnable read its
     * URL.
     */
    InviteCode inviteCode;

    @Override
    public ProfilePresenter createPresenter() {
        return new ProfilePresenter();
    }

    @Override
    public void initView() {
        presenter.loadInviteCode();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_invite;
    }

    @OnClick({R.id.tv_copy, R.id.layout_reward})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_reward:
                startActivity(new Intent(getContext(), RewardActivity.class));
                break;
            case R.id.tv_copy: {
                // inviteCode is set only when response type 71 arrives; until then there is
                // nothing to copy.
                if (inviteCode == null) {
                    break;
                }
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the invite URL, not the self code shown in codeTv.
                cm.setText(inviteCode.getUrl());
                ToastUtils.showToast("已复制到您的粘贴板");
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void response(int type, Object result) {
        switch (type) {
            case 71:
                // The result is cast straight to InviteCode, so a type-71 response is expected to
                // carry that class.
                inviteCode = (InviteCode) result;
                codeTv.setText(inviteCode.getSelfCode());
                // The QR bitmap is sized to the ImageView, so it is made once the view has its size.
                qrCodeIv.post(new Runnable() {
                    @Override
                    public void run() {
                        qrCodeIv.setImageBitmap(QrCodeUtils.createQrCode(inviteCode.getUrl(), qrCodeIv.getWidth(), qrCodeIv.getHeight()));
                    }
                });
                rewardTv.setText(inviteCode.getAmount());
                inviteNumTv.setText(inviteCode.getNum());
                break;
            default:
                break;
        }
    }
}
