/*
 * Sells a membership. The screen shows a one-row plan card with a duration and price loaded from
 * system content, an agreement checkbox with a tappable link, and a buy button. A purchase runs
 * from the buy button to presenter.requestWechatPay and then to response case 85. Case 85 hands
 * the order to the WeChat SDK and starts polling the VIP status every 3 seconds, and case 82 stops
 * polling and closes the screen once the level reads 1. The timer is shared by response and
 * onDestroy, and both cancel and clear it.
 */
package com.dx.ybb_driver_android.me;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dx.ybb_driver_android.AgreementActivity;
import com.dx.ybb_driver_android.AppConfig;
import com.dx.ybb_driver_android.R;
import com.dx.ybb_driver_android.base.BaseActivity;
import com.dx.ybb_driver_android.base.EntityView;
import com.dx.ybb_driver_android.bean.IsVipBean;
import com.dx.ybb_driver_android.bean.NullBean;
import com.dx.ybb_driver_android.bean.SystemContent;
import com.dx.ybb_driver_android.bean.SystemContentPrice;
import com.dx.ybb_driver_android.bean.WXResult;
import com.dx.ybb_driver_android.presenter.ProfilePresenter;
import com.dx.ybb_driver_android.utils.RequestThrottle;
import com.dx.ybb_driver_android.utils.ToastUtils;
import com.dx.ybb_driver_android.widget.TitleBar;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class VipActivity extends BaseActivity<ProfilePresenter> implements EntityView {
    @BindView(R.id.titlebar)
    TitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.cb_tip)
    CheckBox tipCb;
    @BindView(R.id.tv_tip)
    TextView tipTv;
    VipAdapter adapter;
    SystemContent systemContent;
    SystemContentPrice systemContentPrice;
    WXResult wxResult;
    IWXAPI wxApi;
    Timer timer;
    /**
     * Runs on the Timer's background thread, so the status request is posted to the UI thread.
     */
    TimerTask pollTask = new TimerTask() {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    presenter.loadVipStatus();
                }
            });
        }
    };

    @Override
    public ProfilePresenter createPresenter() {
        return new ProfilePresenter();
    }

    @Override
    public void initView() {
        titleBar.setLeftImg(getResources().getDrawable(R.mipmap.icon_arrow_withblackbg));
        String tip = "我已阅读并同意《安途通会员购买协议》";
        SpannableString spanString = new SpannableString(tip);
        tipTv.setMovementMethod(LinkMovementMethod.getInstance());
        // Characters 7 to 17 of tip, which are the bracketed agreement title, become the link. The
        // LinkMovementMethod set above is what lets the span receive taps.
        spanString.setSpan(new AgreementSpan(), 7, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipTv.setText(spanString);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        List<NullBean> beans = new ArrayList<>();
        // A single placeholder item gives the adapter exactly one row for the plan card.
        beans.add(new NullBean());
        adapter = new VipAdapter(beans);
        recyclerView.setAdapter(adapter);
        // The card reads both results in convert, and it shows blank values until response stores
        // them.
        presenter.loadSystemContent("vipOpenTime");
        presenter.loadSystemContentPrice("vipOpenPrice");
    }

    @OnClick({R.id.tv_buy})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_buy: {
                // The throttle check runs before the checkbox check, so a throttled tap shows no
                // toast.
                if (RequestThrottle.isRequestThrottled()) {
                    return;
                }
                if (!tipCb.isChecked()) {
                    ToastUtils.showToast("请阅读并勾选svip开通协议");
                    return;
                }
                presenter.requestWechatPay();
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the poll so that it cannot call the presenter after the screen is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_vip;
    }

    @Override
    public void response(int action, Object obj) {
        switch (action) {
            case 82:
                if (obj == null) {
                    return;
                }
                IsVipBean isVipBean = (IsVipBean) obj;
                // Level 0 keeps polling, and level 1 stops the timer and closes the screen. Any
                // other level does nothing.
                if (isVipBean.getLevel() == 0) {
                } else if (isVipBean.getLevel() == 1) {
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    ToastUtils.showToast("会员已经开通");
                    finish();
                }
                break;
            case 83:
                if (obj == null) {
                    return;
                }
                systemContent = (SystemContent) obj;
                adapter.notifyDataSetChanged();
                break;
            case 84:
                if (obj == null) {
                    return;
                }
                systemContentPrice = (SystemContentPrice) obj;
                adapter.notifyDataSetChanged();
                break;
            case 85:
                if (obj == null) {
                    return;
                }
                wxResult = (WXResult) obj;
                // The PayReq fields come straight from the server's WXResult. packageValue is the
                // fixed value that WeChat Pay uses for app payments.
                wxApi = WXAPIFactory.createWXAPI(getContext(), AppConfig.wxAppId);
                PayReq req = new PayReq();
                req.appId = wxResult.getAppid();
                req.partnerId = wxResult.getPartnerid();
                req.prepayId = wxResult.getPrepayid();
                req.packageValue = "Sign=WXPay";
                req.nonceStr = wxResult.getNoncestr();
                req.timeStamp = wxResult.getTimestamp() + "";
                req.sign = wxResult.getSign();
                wxApi.sendReq(req);
                // Only the first order starts a timer, and a repeated payment request reuses the
                // running poll, because a TimerTask can be scheduled only once. The poll runs
                // immediately and then every 3000 ms.
                if (timer == null) {
                    timer = new Timer();
                    timer.schedule(pollTask, 0, 3000);
                }
                break;
        }
    }

    class VipAdapter extends BaseQuickAdapter<NullBean, BaseViewHolder> {

        public VipAdapter(List<NullBean> data) {
            super(R.layout.item_vip, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NullBean item) {
            // Either field may still be null here. The text then has no number, and the price
            // reads only ¥.
            helper.setText(R.id.tv_year, "" + (systemContent == null ? "" : systemContent.getVipOpenTime().getContent()) + "年仅需");
            helper.setText(R.id.tv_price, "¥" + (systemContentPrice == null ? "" : systemContentPrice.getVipOpenPrice().getContent()));
        }
    }

    private class AgreementSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(getContext(), AgreementActivity.class);
            // Passes index 4 and the agreement URL from AppConfig.svipUrl.
            intent.putExtra("index", 4);
            intent.putExtra("url", AppConfig.svipUrl);
            startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Recolors the link text after the default styling has been applied.
            ds.setColor(getResources().getColor(R.color.textYellow));
        }
    }
}
