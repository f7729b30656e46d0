/*
 * Shows a privacy-consent notice whose text contains two tappable ranges that open
 * AgreementActivity, and lets the user agree or decline. initView builds the styled text: each
 * range gets a ClickableSpan and a colour span, and LinkMovementMethod makes the spans respond to
 * taps. Agreeing stores "11" under AppConfig.policyKey and closes this screen. Declining closes it
 * and finishes the other activities held in YbbApplication.activityStack.
 */
package com.dx.ybb_driver_android.index;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dx.ybb_driver_android.AgreementActivity;
import com.dx.ybb_driver_android.AppConfig;
import com.dx.ybb_driver_android.R;
import com.dx.ybb_driver_android.YbbApplication;
import com.dx.ybb_driver_android.base.BaseActivity;
import com.dx.ybb_driver_android.utils.PreferenceUtils;

import java.util.Stack;

public class PrivacyPolicyTipActivity extends BaseActivity {
    @BindView(R.id.tv_content)
    TextView contentTv;

    @Override
    public void initView() {
        // The span offsets below are character positions in this text, so any change to the
        // wording means moving them as well.
        SpannableStringBuilder style=new SpannableStringBuilder();
        style.append("请您务必审慎阅读，充分理解'平台服务协议'中各条款，包括但不限于：为了向您提供车辆托运订单、导航以及充值等服务，我们会申请必要的手机权限来提供响应的功能服务，包括收集您的设备信息和摄像头以及定位权限等，您可以在手机设置中管理对我们应用的权限授予。\n" +
                "您可阅读《平台服务协议》和《隐私协议》了解详细信息。如果您同意，请点击'同意'开始接受我们的服务。");
        // This span opens the privacy page, with index 1.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getContext(), AgreementActivity.class);
                intent.putExtra("index",1);
                intent.putExtra("url", AppConfig.privacyUrl);
                startActivity(intent);
            }
        };
        //为第一个 超链接 内容设置点击事件
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getContext(), AgreementActivity.class);
                intent.putExtra("index",2);
                intent.putExtra("url", AppConfig.agreementUrl);
                startActivity(intent);
            }
        }, 128, 136, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//后三个参数依次为起始位置、终止位置和标志位。
        //为第二个 超链接 内容设置点击事件
        style.setSpan(clickableSpan, 137, 143, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentTv.setText(style);

        // The colour spans reuse exactly the click-span ranges, so only the tappable text is
        // recoloured.
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#3A509B")),128,136,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置超连接字体的颜色
        //设置超连接字体的颜色
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#3A509B")),137,143,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //让TextView中的超链接可以点击
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        contentTv.setText(style);
    }

    @OnClick({R.id.tv_disagree, R.id.tv_agree})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_agree:
                // Only this path writes the preference; declining leaves it unchanged.
                PreferenceUtils.putString(getContext(), AppConfig.policyKey,"11");//同意
                finish();
                break;
            case R.id.tv_disagree:
                finish();
                Activity currentActivity = YbbApplication.getInstance().currentActivity();
                Stack<Activity> activities = YbbApplication.activityStack;
                for (int i=0;i<activities.size();i++){
                    // Activities are compared by class name, so each stacked activity of the same
                    // class as the current one stays open and all others are finished.
                    if(!activities.get(i).getClass().getName().equals(currentActivity.getClass().getName())){
                        activities.get(i).finish();
                    }
                }
                break;
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_privacy_tip;
    }
}
