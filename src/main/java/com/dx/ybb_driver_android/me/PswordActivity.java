/*
 * Lets the driver change the password: checks the three fields in order, then sends the old and
 * new values through ProfilePresenter. On success, returnToLogin signs the user out by resetting
 * the HTTP client and removing the stored token. It then opens the login screen and removes the
 * other activities that are not a login screen.
 */
package com.dx.ybb_driver_android.me;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dx.ybb_driver_android.AppConfig;
import com.dx.ybb_driver_android.LoginActivity;
import com.dx.ybb_driver_android.R;
import com.dx.ybb_driver_android.YbbApplication;
import com.dx.ybb_driver_android.base.BaseActivity;
import com.dx.ybb_driver_android.base.EntityView;
import com.dx.ybb_driver_android.presenter.ProfilePresenter;
import com.dx.ybb_driver_android.utils.PreferenceUtils;
import com.dx.ybb_driver_android.utils.ToastUtils;
import com.dx.ybb_driver_android.http.RetrofitClient;

import java.util.Stack;

public class PswordActivity extends BaseActivity<ProfilePresenter> implements EntityView {

    @BindView(R.id.et_psword)
    EditText pswordEt;
    @BindView(R.id.et_psword_re)
    EditText rePswordEt;
    @BindView(R.id.et_psword_pre)
    EditText prePswordEt;

    /**
     * If the current activity is already a login screen, only the client and token are cleared.
     * Otherwise LoginActivity is started first, and then the other screens are removed.
     */
    public static void returnToLogin(){
        RetrofitClient.reset();
        PreferenceUtils.remove(YbbApplication.getAppContext(), AppConfig.tokenKey);
        Stack<Activity> activities = YbbApplication.activityStack;
        if (activities.size() > 0) {
            //拿到当前运行的活动
            Activity currentActivity = YbbApplication.getInstance().currentActivity();
            //判断当前运行的活动是否为登录界面，不是的话，就跳转到登录界面
            if (currentActivity.getLocalClassName().contains("LoginActivity")) {
                return;
            } else {
                //跳转到登录界面，并且清除返回栈
                currentActivity.startActivity(new Intent(currentActivity, LoginActivity.class));
                // Goes from the top of the stack down and skips any activity whose class name
                // contains "LoginActivity", so a login screen that is already on the stack stays.
                for (int i = activities.size()-1; i>=0;i--){
                    if (activities.get(i).getLocalClassName().contains("LoginActivity")){
                        continue;
                    }
                    YbbApplication.getInstance().removeActivity(activities.get(i));
                }
                return;
            }
        }
    }

    @Override
    public ProfilePresenter createPresenter() {
        return new ProfilePresenter();
    }

    @Override
    public void initView() {

    }

    @OnClick({R.id.tv_ok})
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.tv_ok: {
                // The checks run in this order, and only the first failing one shows a toast: old
                // password empty, new password empty, repeat empty, then repeat not equal to new.
                // For example, "a" and "b" fail only the last check.
                if (TextUtils.isEmpty(prePswordEt.getText().toString())) {
                    ToastUtils.showToast("请输入原密码");
                } else if (TextUtils.isEmpty(pswordEt.getText().toString())){
                    ToastUtils.showToast("请输入新密码");
                } else if (TextUtils.isEmpty(rePswordEt.getText().toString())){
                    ToastUtils.showToast("请再次输入密码");
                }else if (!rePswordEt.getText().toString().
                        equals(pswordEt.getText().toString())) {
                    ToastUtils.showToast("两次输入密码不一致");
                } else {
                    // Only the old and new passwords are sent; the repeat field is used just for
                    // the local check.
                    presenter.changePassword(prePswordEt.getText().toString(),pswordEt.getText().toString());
                }
            }
            break;
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_updatepsword;
    }

    @Override
    public void response(int action, Object entity) {
        // Action 70 is the success reply for the password change; any other action is ignored.
        if (action==70){
            ToastUtils.showToast("密码修改成功");
            returnToLogin();
        }
    }
}
