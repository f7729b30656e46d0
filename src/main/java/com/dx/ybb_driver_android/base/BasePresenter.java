/*
 * Holds the view a presenter reports to and a DriverApi service built from the shared Retrofit
 * client. Both stay null until attachView is called.
 */
package com.dx.ybb_driver_android.base;

import com.dx.ybb_driver_android.api.DriverApi;
import com.dx.ybb_driver_android.http.RetrofitClient;

/**
 * 所有 Presenter 的基类
 * 1 持有View和Apistore
 * 2 在View和Presenter绑定时创建ApiStore
 */
public class BasePresenter<V> {
    protected V view;
    protected DriverApi apiStores;

    public void attachView(V view) {
        this.view = view;
        apiStores = RetrofitClient.getInstance().createService(DriverApi.class);
    }
}
