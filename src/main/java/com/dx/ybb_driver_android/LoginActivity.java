/*
 * Shows the login screen with phone and password fields, a consent checkbox and tappable links to
 * the service agreement and the privacy policy. initView builds the linked consent text and opens
 * PrivacyPolicyTipActivity when no policy value is stored. onClick validates the input and passes
 * the account and password to LoginPresenter.authenticate. The presenter answers through response,
 * which saves the user details and token in preferences, then opens MainActivity and finishes this
 * screen.
 */
package com.dx.ybb_driver_android;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dx.ybb_driver_android.base.BaseActivity;
import com.dx.ybb_driver_android.base.EntityView;
import com.dx.ybb_driver_android.bean.UserBean;
import com.dx.ybb_driver_android.presenter.LoginPresenter;
import com.dx.ybb_driver_android.utils.PreferenceUtils;
import com.dx.ybb_driver_android.utils.ToastUtils;
import com.dx.ybb_driver_android.index.PrivacyPolicyTipActivity;

import java.util.HashMap;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements EntityView {
    @BindView(R.id.et_phone)
    EditText phoneEt;
    @BindView(R.id.et_psword)
    EditText pswordEt;
    @BindView(R.id.tv_tip)
    TextView tipView;
    @BindView(R.id.cb_tip)
    CheckBox tipCb;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void initView() {
        SpannableString string=new SpannableString("我已阅读并同意《平台服务协议》和《隐私协议》");
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        tipView.setMovementMethod(LinkMovementMethod.getInstance());


       // Offsets count characters: 7 to 15 covers 《平台服务协议》 (the end is exclusive), and 16 to 22
       // covers 《隐私协议》 up to the end of the 22-character text.
       string.setSpan(new UserAgreementSpan(),7,15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new PrivacyPolicySpan(),16,22,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipView.setText(string);




        // A missing or empty stored value opens the tip screen on top of this one each time
        // initView runs.
        String isPolicy= PreferenceUtils.getString(getContext(),AppConfig.policyKey,"");
        if(isPolicy==null||isPolicy.length()==0){
            startActivity(new Intent(this,PrivacyPolicyTipActivity.class));
        }


    }


    @OnClick({R.id.tv_regiser, R.id.tv_login,R.id.tv_forget})
    public void onClick(View v) {
        String tip=null;
        HashMap<String,Object>data=null;
        switch (v.getId()) {

            case R.id.tv_forget:
                startActivity(new Intent(this, ResetPswordActivity.class));
                break;
            case R.id.tv_regiser:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv_login:
                // Checks run in order (consent, then phone, then password), so at most one toast
                // is shown, for the first failing check.
                if(!tipCb.isChecked()){
                    tip="请先勾选平台服务协议以及隐私协议选项";
                }
                else if(TextUtils.isEmpty(phoneEt.getText().toString())){
                    tip="请输入手机号";
                }else if(!TextUtils.isEmpty(pswordEt.getText().toString())){
                    data=new HashMap<>();
                    data.put("password",pswordEt.getText().toString());
                    data.put("account",phoneEt.getText().toString());
                    // Only this branch leaves tip null, so a submitted login shows no toast here.
                    presenter.authenticate(data);
                }else {
                    tip="请输入密码";
                }

                if(tip!=null){
                    ToastUtils.showToast(tip);
                }

                break;
        }
    }

    @Override
    public void response(int type, Object data) {
        // Only a response with type 3 and a non-null payload is handled, and the payload is cast
        // to UserBean.
        if(type==3&&data!=null){
            UserBean userBean= (UserBean) data;
            // Numeric id and level are turned into strings by concatenating with "", because
            // preferences are written through putString.
            PreferenceUtils.putString(getContext(),"userId",userBean.getUser().getId()+"");
            PreferenceUtils.putString(getContext(),"userAvatar",userBean.getUser().getAvatar());
            PreferenceUtils.putString(getContext(),AppConfig.tokenKey,userBean.getToken());
            PreferenceUtils.putString(getContext(),"nickName",userBean.getUser().getNickName());
            PreferenceUtils.putString(getContext(),"userLevel",userBean.getUser().getUserLevel()+"");
         startActivity(new Intent(getContext(), MainActivity.class));
            // Finishing removes the login screen, so pressing back from MainActivity does not
            // return to it.
            finish();
        }
    }



    private class UserAgreementSpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            Intent intent=new Intent(getContext(),AgreementActivity.class);
            intent.putExtra("index",1);
            intent.putExtra("url",AppConfig.agreementUrl);
            startActivity(intent);
        }


        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // super applies the default link styling first, including the underline, and then the
            // colour is replaced with titleBlue.
            ds.setColor(getResources().getColor(R.color.titleBlue));
        }
    }
    private class PrivacyPolicySpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            Intent intent=new Intent(getContext(),AgreementActivity.class);
            intent.putExtra("index",2);
            intent.putExtra("url",AppConfig.privacyUrl);
            startActivity(intent);
        }


        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Same styling as the agreement link, so both links look alike.
            ds.setColor(getResources().getColor(R.color.titleBlue));
        }
    }


}
