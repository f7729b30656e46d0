/*
 * Shows a web page in a WebView under a title bar, taking its address from the "url" Intent extra.
 * initView first lays the title bar out under the immersive status bar, then applies the WebView
 * settings, then loads the page. The settings are applied before loadUrl so that the first load
 * already uses them.
 */
package com.dx.ybb_driver_android;

import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;

import com.dx.ybb_driver_android.base.BaseActivity;
import com.dx.ybb_driver_android.widget.TitleBar;

public class AgreementActivity extends BaseActivity {
    @BindView(R.id.webview)
    WebView webView;

    @BindView(R.id.titlebar)

    TitleBar titleBar;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_agreement;
    }

    private void configureWebSettings() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE fetches the page from the network on every load instead of reusing a
        // cached copy.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 设置布局样式
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        // 设置是否获取文件权限
        settings.setAllowFileAccess(false);
        settings.setBuiltInZoomControls(false);
        // 是否支持缩放
        settings.setSupportZoom(true);
        // 自动适应屏幕大小
        // 设置推荐使用的窗口。使HTML的视图元标记使用的广泛视图。
        settings.setUseWideViewPort(true);
        // 自适应屏幕。将图片调整到适合屏幕
        // 缩放至屏幕的大小
        settings.setLoadWithOverviewMode(true);
        // 设置是否支持应用的缓存
        settings.setAppCacheEnabled(true);
        // 启用 DOM 存储
        settings.setDomStorageEnabled(true);
        // 启用数据库存储
        settings.setDatabaseEnabled(true);

        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets an https page load http resources such as images or scripts.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    @Override
    public void initView() {

        // Pads the view with id titlebar so its content does not sit under the status bar.
        ImmersionBar.with(this).titleBar(R.id.titlebar).init();
        String url=getIntent().getStringExtra("url");

        configureWebSettings();
        webView.loadUrl(url);
    }
}
