/*
 * Common base for screens. onCreate sets the layout, binds views, registers the activity with
 * YbbApplication, locks portrait and attaches the optional presenter. It then calls the initMap,
 * initImmersionBar and initView hooks, in that order. Subclasses supply the layout id and
 * initView, and may override createPresenter and the other hooks. One loading dialog at a time is
 * tracked in progressUIHelp, and finish also hides the soft keyboard.
 */
package com.dx.ybb_driver_android.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.amap.api.services.core.AMapException;
import com.dx.ybb_driver_android.YbbApplication;
import com.dx.ybb_driver_android.widget.LoadingDialog;

public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {

    LoadingDialog progressUIHelp;
    public P presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(provideContentViewId());
        // Binding needs the content view set first, otherwise the lookups find no views.
        ButterKnife.bind(this);
        YbbApplication.getInstance().pushActivity(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The presenter is attached before initView so subclasses can issue requests from
        // initView. It stays null when createPresenter is not overridden.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        try {
            initMap(savedInstanceState);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        initImmersionBar();
        initView();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps a loading dialog from outliving the activity's window.
        hideProgress();
        super.onDestroy();
        YbbApplication.getInstance().removeActivity(this);
    }

    public void initMap(Bundle savedInstanceState) throws AMapException {
    }

    protected abstract int provideContentViewId();

    public P createPresenter() {
        return null;
    }

    /**
     * “沉浸式状态栏”，这里仅具体子类需要时进行重写
     */
    protected void initImmersionBar() {
    }

    @Override
    public void finish() {
        super.finish();
        hideSoftKeyBoard();
    }

    public abstract void initView();

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showProgress() {
        // A dialog still shown is dismissed first, since only the latest is kept for hideProgress.
        hideProgress();
        progressUIHelp = new LoadingDialog(getContext(), "", true);
        progressUIHelp.show();
    }

    public void showProgress(Boolean cancel) {
        hideProgress();
        progressUIHelp = new LoadingDialog(getContext(), "", cancel);
        progressUIHelp.show();
    }

    public void showProgress(String content) {
        hideProgress();
        progressUIHelp = new LoadingDialog(getContext(), content, true);
        progressUIHelp.show();
    }

    @Override
    public void hideProgress() {
        // The field keeps the dismissed dialog, so a repeated call just dismisses it again.
        if (progressUIHelp != null) {
            progressUIHelp.dismiss();
        }
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Each call resets the configuration to defaults before returning, so settings such as the
        // system font scale do not reach this screen's text.
        Configuration config = new Configuration();
        config.setToDefaults();//把之前的配置清空
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    private InputMethodManager imm;

    public void hideSoftKeyBoard() {
        // 拿到InputMethodManager
        // 如果window上view获取焦点 && view不为空
        View localView = getCurrentFocus();
        // The input manager is looked up on first use and then cached.
        if (this.imm == null) {
            this.imm = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
        }
        if ((localView != null) && (this.imm != null))
            // 拿到view的token 不为空
            this.imm.hideSoftInputFromWindow(localView.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
