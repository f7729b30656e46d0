/*
 * Sends login, registration, password-reset and verification-code requests through the inherited
 * apiStores, each as a JSON body built from a map. Every public method first asks RequestThrottle
 * whether to proceed. When it says no, the method returns silently and the view gets no callback.
 * Otherwise the call passes through ResponseTransformer.handleResponse into a BaseSubscriber,
 * which routes messages to a toast and hands the decoded result to view.response under a code
 * fixed per method. The inherited view must be attached before any call, because view.getContext()
 * is read while the subscriber is built.
 */
package com.dx.ybb_driver_android.presenter;

import com.alibaba.fastjson.JSONObject;
import com.dx.ybb_driver_android.base.BasePresenter;
import com.dx.ybb_driver_android.base.EntityView;
import com.dx.ybb_driver_android.bean.NullBean;
import com.dx.ybb_driver_android.bean.UserBean;
import com.dx.ybb_driver_android.http.BaseSubscriber;
import com.dx.ybb_driver_android.http.ResponseTransformer;
import com.dx.ybb_driver_android.utils.AppUtils;
import com.dx.ybb_driver_android.utils.RequestThrottle;
import com.dx.ybb_driver_android.utils.TimeUtils;
import com.dx.ybb_driver_android.utils.ToastUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.HashMap;

public class LoginPresenter extends BasePresenter<EntityView> {

    /**
     * Serialises the caller's map as it stands, so the keys and value types it holds become the
     * JSON sent. On success the UserBean is passed to the view under code 3.
     */
    public void authenticate(HashMap<String, Object> params) {
        if (RequestThrottle.isRequestThrottled()) {
            return;
        }
        // Login sends only this one-entry header map (authType set to "1"), where the other
        // requests here use AppUtils.getRequestHeaders().
        HashMap<String, String> authHeader = new HashMap<>();
        authHeader.put("authType", "1");
        String bodyStr = new JSONObject(params).toJSONString();
        apiStores.login(authHeader, RequestBody.create(MediaType.parse("application/json"), bodyStr))
                .compose(ResponseTransformer.handleResponse())
                .subscribe(new BaseSubscriber<UserBean>(view.getContext()) {
                    @Override
                    protected void showMessage(String message) {
                        ToastUtils.showToast(message);
                    }

                    @Override
                    protected void onSuccess(UserBean userBean) {
                        view.response(3, userBean);

                    }
                });
    }

    /**
     * Posts the caller's map as JSON with the common request headers and reports the empty
     * NullBean result under code 4, so the view learns only that the call succeeded.
     */
    public void register(HashMap<String, Object> params) {

        if (RequestThrottle.isRequestThrottled()) {
            return;
        }
        String str = new JSONObject(params).toJSONString();
        apiStores.register(AppUtils.getRequestHeaders(), RequestBody.create(MediaType.parse("application/json"), str))
                .compose(ResponseTransformer.handleResponse())
                .subscribe(new BaseSubscriber<NullBean>(view.getContext()) {
                    @Override
                    protected void showMessage(String message) {
                        ToastUtils.showToast(message);
                    }

                    @Override
                    protected void onSuccess(NullBean entity) {
                        view.response(4, entity);
                    }
                });
    }

    /**
     * Same flow as register but against the forgotPassword endpoint, reporting success under code
     * 87.
     */
    public void resetPassword(HashMap<String, Object> params) {

        if (RequestThrottle.isRequestThrottled()) {
            return;
        }
        String str = new JSONObject(params).toJSONString();
        apiStores.forgotPassword(AppUtils.getRequestHeaders(), RequestBody.create(MediaType.parse("application/json"), str))
                .compose(ResponseTransformer.handleResponse())
                .subscribe(new BaseSubscriber<NullBean>(view.getContext()) {
                    @Override
                    protected void showMessage(String message) {
                        ToastUtils.showToast(message);
                    }

                    @Override
                    protected void onSuccess(NullBean entity) {
                        view.response(87, entity);
                    }
                });
    }

    /**
     * Builds its own body rather than taking a map, and reports success under code 2.
     */
    public void sendVerifyCode(String phone,String type) {

        if (RequestThrottle.isRequestThrottled()) {
            return;
        }
        // This one read of the clock feeds both the timestamp field and the sign below, so the two
        // always match.
        Long timestamp = TimeUtils.getCurrentTimeMillis();
        final HashMap map = new HashMap();

        map.put("phone", phone);
        map.put("type", type);
        map.put("timestamp", timestamp);
        // Request signature: hash of (hash of timestamp + phone)
        map.put("sign", AppUtils.md5(AppUtils.md5(timestamp + "") + phone));

        String str = new JSONObject(map).toJSONString();
        apiStores.sendSms(AppUtils.getRequestHeaders(), RequestBody.create(MediaType.parse("application/json"), str))
                .compose(ResponseTransformer.handleResponse())
                .subscribe(new BaseSubscriber<NullBean>(view.getContext()) {
                    @Override
                    protected void showMessage(String message) {
                        ToastUtils.showToast(message);
                    }

                    @Override
                    protected void onSuccess(NullBean entity) {
                        view.response(2, entity);
                    }
                });
    }
}
