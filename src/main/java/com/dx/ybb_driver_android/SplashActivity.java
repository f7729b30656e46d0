/*
 * Shows the splash layout for 2.5 seconds. It then opens MainActivity when a saved login token
 * exists, or LoginActivity otherwise, and closes itself.
 */
package com.dx.ybb_driver_android;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.dx.ybb_driver_android.base.BaseActivity;
import com.dx.ybb_driver_android.utils.PreferenceUtils;

public class SplashActivity extends BaseActivity {

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Intent intent = new Intent();
            // An empty string is the default when no token is stored, so an absent token and a
            // blank token both lead to the login screen.
            if (!TextUtils.isEmpty(PreferenceUtils.getString(getContext(), AppConfig.tokenKey,""))){
                intent.setClass(SplashActivity.this, MainActivity.class);
            }else {
                intent.setClass(SplashActivity.this, LoginActivity.class);
            }
            startActivity(intent);
            // Finishing removes the splash from the back stack, so Back does not return to it.
            finish();
        }
    };

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
        handler.sendEmptyMessageDelayed(1, 2500);
    }

    @Override
    protected void onDestroy() {
        // Leaving the splash screen early cancels the pending move to the next screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
