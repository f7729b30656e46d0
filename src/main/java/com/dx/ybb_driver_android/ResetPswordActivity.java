/*
 * Lets a user reset a password by phone. A tap on the code button asks LoginPresenter to send an
 * SMS code. A tap on the submit button checks the fields and passes all four values to
 * LoginPresenter.resetPassword. The presenter reports back through response with a request code:
 * the sent-code reply starts the countdown, and the success reply closes the screen. ButterKnife
 * fills the view fields before initView runs, so they are usable from initView onward.
 */
package com.dx.ybb_driver_android;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dx.ybb_driver_android.base.BaseActivity;
import com.dx.ybb_driver_android.base.EntityView;
import com.dx.ybb_driver_android.presenter.LoginPresenter;
import com.dx.ybb_driver_android.utils.ToastUtils;
import com.dx.ybb_driver_android.widget.CountDownTextView;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class ResetPswordActivity extends BaseActivity<LoginPresenter> implements EntityView {


    @BindView(R.id.et_phone)
    EditText phoneEt;
    @BindView(R.id.et_vertifer)
    EditText vertiferEt;
    @BindView(R.id.tv_vertifer)
    CountDownTextView vertiferTv;
    @BindView(R.id.et_password)
    EditText pswordEt;
    @BindView(R.id.et_repassword)
    EditText rePswordEt;

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void initView() {
        // The countdown is configured here but not started. It starts only from response once the
        // code has been sent, and the three listeners do nothing.
        vertiferTv.setStartText("获取验证码")
                .setTextFormat("","")
                .setClickEnabled(false)
                .setFinishRestore(false)
                .setTickEnabled(false)
                .setTimeUnit(TimeUnit.SECONDS)
                .setOnStartListener(new CountDownTextView.OnStartListener() {
                    @Override
                    public void onStart() {
                    }
                }).setOnTickListener(new CountDownTextView.OnTickListener() {
            @Override
            public void onTick(long countDownTime) {
            }
        }).setOnFinishListener(new CountDownTextView.OnFinishListener() {
            @Override
            public void onFinish() {
            }
        });
    }

    @OnClick({R.id.iv_clear_phone, R.id.iv_clear_vertifer, R.id.tv_vertifer, R.id.tv_regiser})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_clear_phone:
                phoneEt.setText("");
                break;
            case R.id.iv_clear_vertifer:
                vertiferEt.setText("");
                break;
            case R.id.tv_vertifer:
                // The phone number is the only field required before requesting a code. An empty
                // one stops here with a toast and sends no request.
                if (TextUtils.isEmpty(phoneEt.getText().toString())) {
                    ToastUtils.showToast("请输入手机号");
                    return;
                }
                presenter.sendVerifyCode(phoneEt.getText().toString(),"3");
                break;
            case R.id.tv_regiser:
                if (TextUtils.isEmpty(phoneEt.getText().toString())) {
                    ToastUtils.showToast("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(vertiferEt.getText().toString())) {
                    ToastUtils.showToast("请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(rePswordEt.getText().toString())) {
                    ToastUtils.showToast("请输入确认密码");
                    return;
                }
                // The password field itself is not checked for emptiness, but the confirmation
                // must be non-empty and equal to it, so an empty password cannot pass. For
                // example, "abc" and "abd" end in the mismatch toast.
                if (rePswordEt.getText().toString().equals(pswordEt.getText().toString())){
                    // Both password entries are sent to the server, along with the phone number
                    // and the code.
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("phone", phoneEt.getText().toString());
                    params.put("newPassWordOnce",pswordEt.getText().toString());
                    params.put("code", vertiferEt.getText().toString());
                    params.put("newPassWordTwice", rePswordEt.getText().toString());
                    presenter.resetPassword(params);
                }else {
                    ToastUtils.showToast("两次密码输入不一致");
                }
                break;
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_psword_reset;
    }


    /**
     * Request codes other than the two handled below are ignored.
     */
    @Override
    public void response(int requestCode, Object object) {
        switch (requestCode) {
            // 验证码已发送
            case 2:
                ToastUtils.showToast("短信已发送，请注意查收");
                // With the timer unit set to seconds in initView, this counts down 60 seconds.
                vertiferTv.startCountDown(60);
                break;
            // 密码设置成功
            case 87:
                ToastUtils.showToast("密码设置成功");
                finish();
                break;
        }
    }
}
