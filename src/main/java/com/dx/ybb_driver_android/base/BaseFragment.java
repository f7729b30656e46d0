/*
 * Base for fragments that mirrors BaseActivity. The root view is inflated once and reused when the
 * view is recreated. ButterKnife binding and presenter attachment happen in onViewCreated, before
 * initView. Bindings are released in onDestroyView, and initViewOnce runs in onCreate, before any
 * view exists.
 */
package com.dx.ybb_driver_android.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dx.ybb_driver_android.widget.LoadingDialog;

/**
 * 1 UI布局设置
 * 2 初始化控件
 * 3 设置监听器取得数据
 * 4 从数据取得显示数据
 *
 */
public abstract  class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {


    LoadingDialog progressUIHelp;
    View mRootView;
     public P presenter;
    Unbinder unbinder;

    /**
     * 传入布局资源ID
     */
    protected abstract int provideContentViewId();

    public P createPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewOnce();
    }

    /**
     * 初始化View，主要用于耗时操作，只会执行一次
     */
    protected void initViewOnce() {
    }

    /**
     * 初始化，在View创建后调用
     */
    public abstract void initView();

    @Override
    public void finishActivity() {
        // Requires the fragment to be attached, because getActivity is null otherwise.
        getActivity().finish();
    }

    @Override
    public Context getContext() {
        return getActivity();
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        if(mRootView==null){
            //缓存View，防止频繁创建
            mRootView = inflater.inflate(provideContentViewId(), parent,false);
        }else {
            // A reused root may still sit in its previous container, and a view can have only one
            // parent, so it is detached before being returned.
            ViewGroup rootGroup=(ViewGroup) mRootView.getParent();
            if(rootGroup!=null){
                rootGroup.removeView(mRootView);
            }
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Because the root is reused, binding and createPresenter run again on every view
        // creation, and each time a new presenter replaces the old one.
        unbinder = ButterKnife.bind(this, view);
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The root view survives unbinding and is reused by the next onCreateView.
        if(unbinder!=null){
            unbinder.unbind();
        }
    }

    @Override
    public void showProgress() {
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
        if (progressUIHelp != null) {
            progressUIHelp.dismiss();
        }
    }

}
