/*
 * Settings screen showing the app version, a tip line with two tappable agreement titles, and
 * entries for password change, personal info, logout and account cancellation. Taps reach onClick
 * through the view binding; the two navigation entries build an Intent that is started at the end,
 * while cancellation asks for confirmation before calling the presenter. The static logout resets
 * the network client, removes the stored token and sends the user to LoginActivity; it also runs
 * when the presenter reports type 96.
 */
package com.dx.ybb_driver_android.me;

import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dx.ybb_driver_android.AgreementActivity;
import com.dx.ybb_driver_android.AppConfig;
import com.dx.ybb_driver_android.LoginActivity;
import com.dx.ybb_driver_android.R;
import com.dx.ybb_driver_android.YbbApplication;
import com.dx.ybb_driver_android.base.BaseActivity;
import com.dx.ybb_driver_android.base.EntityView;
import com.dx.ybb_driver_android.presenter.ProfilePresenter;
import com.dx.ybb_driver_android.utils.AppUtils;
import com.dx.ybb_driver_android.utils.PreferenceUtils;
import com.dx.ybb_driver_android.http.RetrofitClient;
import com.hb.dialog.myDialog.MyAlertDialog;

import java.util.Stack;

public class WholeSettingActivity extends BaseActivity<ProfilePresenter> implements EntityView {
    
    @BindView(R.id.tv_version)
    TextView versionTv;
    @BindView(R.id.tv_tip)
    TextView tipView;

    @Override
    public void initView() {
        versionTv.setText(AppUtils.getAppVersionName(getContext()));
        // The text is 15 characters: the first bracketed title covers indices 0 to 7, index 8 is
        // the joining character, and the second title covers 9 to 14, which is why the spans below
        // use 0–8 and 9–15.
        SpannableString ss = new SpannableString("《平台服务协议》和《隐私协议》");
        // Without LinkMovementMethod the ClickableSpans would be drawn but would not receive taps.
        tipView.setMovementMethod(LinkMovementMethod.getInstance());
        ss.setSpan(new ServiceAgreementSpan(), 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new PrivacyPolicySpan(), 9, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipView.setText(ss);
    }

    @Override
    public ProfilePresenter createPresenter() {
        return new ProfilePresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_setting_whole;
    }

    @Override
    public void response(int type, Object entity) {
        if (type == 96) {
            logout();
        }
    }

    @OnClick({R.id.tv_loginout, R.id.layout_updatepsword, R.id.layout_zx,R.id.layout_personinfo})
    public void onClick(View view) {
        // Stays null for the dialog and logout cases, so only the password and personal-info
        // entries start an activity at the end.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.layout_zx:
                new MyAlertDialog(getContext()).builder()
                        .setTitle("提示")
                        .setMsg("账号注销之后您的订单、余额等信息将会失效，请谨慎操作。是否确定注销账号？")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Nothing is cleared here; logout runs only when response later
                                // receives type 96.
                                presenter.cancelAccount();
                            }
                        })
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        })
                        .show();
                break;
            case R.id.tv_loginout:
                logout();
                break;
            case R.id.layout_updatepsword:
                intent = new Intent(getContext(), PswordActivity.class);
                break;
            case R.id.layout_personinfo:
                intent = new Intent(WholeSettingActivity.this,SettingActivity.class);
                break;
            default:
                break;
        }
        if (intent != null) startActivity(intent);
    }

    /**
     * Colors the first title and opens AgreementActivity with index 1 and the agreement URL.
     */
    private class ServiceAgreementSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(getResources().getColor(R.color.titleBlue));
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(getContext(), AgreementActivity.class);
            intent.putExtra("index", 1);
            intent.putExtra("url", AppConfig.agreementUrl);
            startActivity(intent);
        }
    }

    /**
     * Same as ServiceAgreementSpan but for the second title, passing index 2 and the privacy URL.
     */
    private class PrivacyPolicySpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(getResources().getColor(R.color.titleBlue));
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(getContext(), AgreementActivity.class);
            intent.putExtra("index", 2);
            intent.putExtra("url", AppConfig.privacyUrl);
            startActivity(intent);
        }
    }

    /**
     * Static and driven by the application's activity stack rather than this instance, so it can
     * end the session from any screen.
     */
    public static void logout() {
        // The client is reset and the token removed before any navigation, so the session is
        // dropped even when no activity is open.
        RetrofitClient.reset();
        PreferenceUtils.remove(YbbApplication.getAppContext(), AppConfig.tokenKey);
        Stack<Activity> stacks = YbbApplication.activityStack;
        if (stacks.size() > 0) {
            Activity curActivity = YbbApplication.getInstance().currentActivity();
            // If the top activity is already LoginActivity, nothing beyond the clean-up above
            // happens.
            if (!curActivity.getLocalClassName().contains("LoginActivity")) {
                Intent intent = new Intent(curActivity, LoginActivity.class);
                curActivity.startActivity(intent);
                // Walks the stack from the top down, removing every activity whose class name
                // lacks LoginActivity; going backwards keeps the remaining indices valid if
                // removal shrinks the stack.
                for (int i = stacks.size() - 1; i >= 0; i--) {
                    if (stacks.get(i).getLocalClassName().contains("LoginActivity")) {
                        continue;
                    }

                    YbbApplication.getInstance().removeActivity(stacks.get(i));
                }
            }
        }
    }

}
