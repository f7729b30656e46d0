/*
 * Base RxJava subscriber for API calls. While a request runs it shows a loading dialog or drives a
 * pull-to-refresh layout, it forwards each result to onSuccess, and it turns failures into user
 * messages through showMessage. onStart checks connectivity and creates the dialog; onCompleted
 * and onError both dismiss it and finish the refresh layout. An error whose message is "4010101",
 * which ResponseTransformer raises for code 401, logs the user out through redirectToLogin.
 */
package com.dx.ybb_driver_android.http;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dx.ybb_driver_android.AppConfig;
import com.dx.ybb_driver_android.LoginActivity;
import com.dx.ybb_driver_android.YbbApplication;
import com.dx.ybb_driver_android.utils.PreferenceUtils;
import com.dx.ybb_driver_android.widget.LoadingDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import rx.Subscriber;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.Stack;

import retrofit2.HttpException;

public abstract class BaseSubscriber<T> extends Subscriber<T> {

    private Context context;

    private boolean showDialog;

    /**
     * Never reassigned here, so every loading dialog built in onStart is cancelable.
     */
    private Boolean cancelable=true;

    LoadingDialog loadingDialog;

    SmartRefreshLayout refreshLayout;


    /**
     * 是否显示dialog
     */
    public BaseSubscriber(Context context, boolean showDialog) {
        this.context = context;
        this.showDialog = showDialog;
    }

    /**
     * With a refresh layout, showDialog stays false, so no dialog appears; the layout's refresh
     * and load-more are finished when the request ends, whether it succeeds or fails.
     */
    public BaseSubscriber(Context context, SmartRefreshLayout refreshLayout) {
        this.context = context;
        this.refreshLayout = refreshLayout;
    }

    /**
     * No dialog and no refresh layout, so only onSuccess and showMessage give feedback.
     */
    public BaseSubscriber(Context context) {
        this.context = context;
    }

    /**
     * 获取当前网络状态，true为网络可用
     */
    public static boolean isNetworkAvailable(Context context) {
        // A null context yields false, which makes onStart unsubscribe and keeps onError silent.
        boolean flag = false;
        if (context != null) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            // The network counts as usable only when the active network is both available and
            // connected.
            if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
                flag = true;
            } else {
                flag = false;
            }
        }
        return flag;
    }

    /**
     * Clears the session. Dropping the RetrofitClient singleton makes the next getInstance build a
     * new client, and removing the stored token logs the user out. Navigation happens only when
     * some activity is tracked and the current one is not a login screen.
     */
    public static void redirectToLogin() {
        RetrofitClient.reset();
        PreferenceUtils.remove(YbbApplication.getAppContext(), AppConfig.tokenKey);
        Stack<Activity> activities = YbbApplication.activityStack;
        if (activities.size() > 0) {
            Activity context = YbbApplication.getInstance().currentActivity();
            if (!context.getLocalClassName().contains("LoginActivity")) {
                context.startActivity(new Intent(context, LoginActivity.class));
                // Walks the stack from the top down and removes every tracked activity except
                // login ones. If removeActivity takes entries out of this stack, going backward
                // keeps the indices still to be visited valid.
                for (int i = activities.size() - 1; i >= 0; i--) {
                    if (!activities.get(i).getLocalClassName().contains("LoginActivity")) {
                        YbbApplication.getInstance().removeActivity(activities.get(i));
                    }
                }
            }
        }
    }

    protected abstract void showMessage(String msg);

    @Override
    public void onCompleted() {
        if (!isUnsubscribed()) {
            unsubscribe();
        }
        if (loadingDialog != null && showDialog) {
            loadingDialog.dismiss();
        }
        // Clearing the reference lets onStart build a fresh dialog if it runs again.
        loadingDialog=null;
        if(refreshLayout!=null){
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();

        // Messages appear only while the network is up; offline failures only do the cleanup
        // below. Network exceptions are checked first, so a timeout never reaches the
        // session-expiry branch.
        if (isNetworkAvailable(context)) {
            String msg = "";
            // A refused connection (ConnectException) gets the same timeout message as a real
            // socket timeout.
            if (e instanceof SocketTimeoutException
                    || e instanceof ConnectException) {
                msg = "请求超时,请稍后再试...";
                showMessage(msg);
            } else if (e instanceof HttpException) {
                msg = "网络错误";
                showMessage(msg);
            } else if("4010101".equals(e.getMessage())) {
                // When already on the login screen, no message or redirect happens.
                if(!(YbbApplication.getInstance().currentActivity() instanceof LoginActivity)) {
                    msg = "登录过期，请重新登录...";
                    showMessage(msg);
                    redirectToLogin();
                }
            }else{
                // Any other error shows its own message; for errors from ResponseTransformer, that
                // is the server's msg field.
                msg = e.getMessage();
                showMessage(msg);
            }
        }

        if (loadingDialog != null && showDialog) {
            loadingDialog.dismiss();
        }
        loadingDialog=null;
        if(refreshLayout!=null){
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    protected abstract void onSuccess(T t);

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onStart() {
        // When offline, the subscriber unsubscribes itself before any result reaches it, and no
        // dialog is created.
        if (!isNetworkAvailable(context)) {
            if (!isUnsubscribed())
                unsubscribe();
        } else {
            // The null check stops a second onStart from stacking another dialog.
            if (loadingDialog == null && showDialog) {
                loadingDialog = new LoadingDialog(context, "正在加载中...", cancelable);
                loadingDialog.show();
            }
        }
    }
}
