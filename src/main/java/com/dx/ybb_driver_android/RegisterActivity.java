/*
 * Drives a registration form. The phone field feeds a verification code request, and the register
 * button checks the fields and hands a map of them to LoginPresenter. Results come back through
 * response: action 2 starts a 60-second countdown on the code button, since initView sets the
 * interval unit to seconds, and action 4 shows a toast and closes the screen.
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

public class RegisterActivity extends BaseActivity<LoginPresenter> implements EntityView {
    @BindView(R.id.et_phone)
    EditText phoneEt;
    @BindView(R.id.et_vertifer)
    EditText vertiferEt;
    @BindView(R.id.tv_vertifer)
    CountDownTextView vertiferTv;
    @BindView(R.id.et_password)
    EditText pswordEt;
    @BindView(R.id.et_name)
    EditText nameEt;
    @BindView(R.id.et_repassword)
    EditText rePswordEt;

    @Override
    public void initView() {
        // Configures the code button once; its three listeners are empty, and the countdown itself
        // begins only when response receives action 2.
        vertiferTv.setNormalText("获取验证码")
                .setCountDownText("", "")
                .setCloseKeepCountDown(false)
                .setCountDownClickable(false)
                .setShowFormatTime(false)
                .setIntervalUnit(TimeUnit.SECONDS)
                .setOnCountDownStartListener(new CountDownTextView.OnCountDownStartListener() {
                    @Override
                    public void onStart() {
                    }
                })
                .setOnCountDownTickListener(new CountDownTextView.OnCountDownTickListener() {
                    @Override
                    public void onTick(long untilFinished) {
                    }
                })
                .setOnCountDownFinishListener(new CountDownTextView.OnCountDownFinishListener() {
                    @Override
                    public void onFinish() {
                    }
                });
    }


    @OnClick({R.id.iv_clear_phone, R.id.iv_clear_vertifer, R.id.tv_vertifer, R.id.tv_regiser})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear_phone:
                phoneEt.setText("");
                break;
            case R.id.iv_clear_vertifer:
                vertiferEt.setText("");
                break;
            case R.id.tv_vertifer:
                //获取验证码
                if (TextUtils.isEmpty(phoneEt.getText().toString())) {
                    ToastUtils.showToast("请输入手机号");
                } else {
                    presenter.sendVerifyCode(phoneEt.getText().toString(), "0");
                }
                break;
            case R.id.tv_regiser:
                //申请注册
                String s = null;
                //校验必填
                if (TextUtils.isEmpty(phoneEt.getText().toString())) {
                    // Fields are checked in this order and only the first empty one is reported;
                    // for example, with phone and code filled but the name empty, the toast asks
                    // for the name even if the confirmation is also empty.
                    s = "请输入手机号";
                } else if (TextUtils.isEmpty(vertiferEt.getText().toString())) {
                    s = "请输入验证码";
                } else if (TextUtils.isEmpty(nameEt.getText().toString())) {
                    s = "请输入您的姓名";
                } else if (TextUtils.isEmpty(rePswordEt.getText().toString())) {
                    s = "请输入确认密码";
                }
                if (s != null) {
                    ToastUtils.showToast(s);
                    return;
                }
                // The password field has no empty check of its own, but an empty confirmation was
                // rejected above and the two must match here, so the password put in the map is
                // never empty.
                if (!rePswordEt.getText().toString().equals(pswordEt.getText().toString())) {
                    ToastUtils.showToast("两次密码输入不一致");
                    return;
                }
                //去注册
                HashMap<String, Object> map = new HashMap<>();
                map.put("nickName", nameEt.getText().toString());
                map.put("phone", phoneEt.getText().toString());
                map.put("password", pswordEt.getText().toString());
                map.put("code", vertiferEt.getText().toString());
                // The phone number is sent twice, once as phone and once as account.
                map.put("account", phoneEt.getText().toString());
                presenter.register(map);
                break;
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_register;
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void response(int action, Object entity) {
        // Other actions are ignored, and the entity is never read.
        switch (action) {
            case 4:
                ToastUtils.showToast("注册成功");
                finish();
                break;
            case 2:
                ToastUtils.showToast("短信已发送，请注意查收");
                vertiferTv.startCountDown(60);
                break;

            default:
                break;
        }
    }
}
