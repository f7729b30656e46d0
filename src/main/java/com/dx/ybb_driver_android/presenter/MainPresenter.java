/*
 * Backs the main screen's requests: order status changes, region lists, customer phone lookup,
 * driver location reports, index pictures, the list of orders not yet taken, and update checks.
 * Every method first checks RequestThrottle and, if throttled, returns with no callback. Otherwise
 * it calls the inherited apiStores with AppUtils.getRequestHeaders() and runs the result through
 * ResponseTransformer.handleResponse into a BaseSubscriber that toasts messages. All methods
 * except reportLocation forward the decoded result to view.response with their own integer code.
 */
package com.dx.ybb_driver_android.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.dx.ybb_driver_android.base.BasePresenter;
import com.dx.ybb_driver_android.base.EntityView;
import com.dx.ybb_driver_android.bean.CustomerPhone;
import com.dx.ybb_driver_android.bean.IndexPic;
import com.dx.ybb_driver_android.bean.NullBean;
import com.dx.ybb_driver_android.bean.Region;
import com.dx.ybb_driver_android.bean.UnGetOrder;
import com.dx.ybb_driver_android.bean.UpdateInfo;
import com.dx.ybb_driver_android.http.BaseSubscriber;
import com.dx.ybb_driver_android.http.ResponseTransformer;
import com.dx.ybb_driver_android.utils.AppUtils;
import com.dx.ybb_driver_android.utils.PreferenceUtils;
import com.dx.ybb_driver_android.utils.RequestThrottle;
import com.dx.ybb_driver_android.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.HashMap;
import java.util.List;

public class MainPresenter extends BasePresenter<EntityView> {

    /**
     * Sends {"id", "status"} as JSON to changeOrder, passing both values as the caller's strings,
     * and reports the empty result under code 73.
     */
    public void updateOrderStatus(String id, String status) {

        if (RequestThrottle.isRequestThrottled()) {
            return;
        }

       final HashMap map = new HashMap();
        map.put("id", id);
        map.put("status", status);
        String str = new JSONObject(map).toJSONString();

        apiStores.changeOrder(AppUtils.getRequestHeaders(), RequestBody.create(MediaType.parse("application/json"), str))
                .compose(ResponseTransformer.handleResponse())
                .subscribe(new BaseSubscriber<NullBean>(view.getContext()) {
                    @Override
                    protected void showMessage(String message) {
                        ToastUtils.showToast(message);
                    }

                    @Override
                    protected void onSuccess(NullBean entity) {
                        view.response(73, entity);
                    }
                });
    }

    /**
     * Passes type straight through to getCities and reports the List<Region> under code 22, while
     * loadAllRegions uses getProvinces and code 23.
     */
    public void loadRegions(String type) {

        if (RequestThrottle.isRequestThrottled()) {
            return;
        }

        apiStores.getCities(AppUtils.getRequestHeaders(), type)
                .compose(ResponseTransformer.handleResponse())
                .subscribe(new BaseSubscriber<List<Region>>(view.getContext()) {
                    @Override
                    protected void showMessage(String message) {
                        ToastUtils.showToast(message);
                    }

                    @Override
                    protected void onSuccess(List<Region> entity) {
                        view.response(22, entity);
                    }
                });
    }


    /**
     * Looks up by order id through getServiceTrack and delivers a CustomerPhone under code 49.
     */
    public void loadCustomerPhone(String orderId) {
        if (RequestThrottle.isRequestThrottled()) {
            return;
        }

        apiStores.getServiceTrack(AppUtils.getRequestHeaders(), orderId)
                .compose(ResponseTransformer.handleResponse())
                .subscribe(new BaseSubscriber<CustomerPhone>(view.getContext()) {
                    @Override
                    protected void showMessage(String message) {
                        ToastUtils.showToast(message);
                    }

                    @Override
                    protected void onSuccess(CustomerPhone entity) {
                        view.response(49, entity);
                    }
                });
    }


    /**
     * The zero test is an exact string match on latitude alone, so "0" or "0.000" are still sent,
     * and longitude is passed through unchecked.
     */
    public void reportLocation(String latitude, String longitude) {
        if (RequestThrottle.isRequestThrottled()) {
            return;
        }
        // Nothing is sent for an empty or zero value
        if (TextUtils.isEmpty(latitude) || latitude.equals("0.0")) {
            return;
        }

        apiStores.addDriverLocation(AppUtils.getRequestHeaders(), latitude, longitude)
                .compose(ResponseTransformer.handleResponse())
                .subscribe(new BaseSubscriber<NullBean>(view.getContext()) {
                    @Override
                    protected void showMessage(String message) {
                        ToastUtils.showToast(message);
                    }

                    // Success is deliberately silent here: the view is never told that a location
                    // was stored.
                    @Override
                    protected void onSuccess(NullBean entity) {

                    }
                });
    }

    /**
     * Takes no arguments and reports the IndexPic under code 48.
     */
    public void loadIndexPic() {
        if (RequestThrottle.isRequestThrottled()) {
            return;
        }

        apiStores.getIndexPics(AppUtils.getRequestHeaders())
                .compose(ResponseTransformer.handleResponse())
                .subscribe(new BaseSubscriber<IndexPic>(view.getContext()) {
                    @Override
                    protected void showMessage(String message) {
                        ToastUtils.showToast(message);
                    }

                    @Override
                    protected void onSuccess(IndexPic entity) {
                        view.response(48, entity);
                    }
                });
    }

    /**
     * Fetches orders for the list screen and reports List<UnGetOrder> under code 5. refreshLayout
     * is handed to the subscriber together with the context.
     */
    public void loadUnGetOrders(String startId, String endId, String lng, String lat, String sort, SmartRefreshLayout refreshLayout) {
        if (RequestThrottle.isRequestThrottled()) {
            return;
        }
        // Turning null into "" here is what lets the equals calls below run without a
        // NullPointerException.
        if (TextUtils.isEmpty(lat)) {
            lat = "";
        }
        if (TextUtils.isEmpty(lng)) {
            lng = "";
        }

        // A zero coordinate means no location
        if (lng.equals("0.0")) {
            lng = "";
        }
        // For example, lng "0.0" and lat "31.2" become userLng "" and userLat "31.2".
        if (lat.equals("0.0")) {
            lat = "";
        }
        final HashMap map = new HashMap();

        // If no userLevel is stored, the "" default makes Integer.parseInt throw
        // NumberFormatException, and nothing is sent.
        int userLevel = Integer.parseInt(PreferenceUtils.getString(view.getContext(), "userLevel", ""));
        map.put("userlevel", userLevel);
        map.put("sort", sort);
        map.put("userLng", lng);
        map.put("userLat", lat);
        // status is always 1 and the level key is lowercase "userlevel". The remaining fields pass
        // through as the caller gave them.
        map.put("status", 1);
        map.put("destRegion", endId);
        map.put("startRegion", startId);
        String str = new JSONObject(map).toJSONString();


        apiStores.grabOrder(AppUtils.getRequestHeaders(), RequestBody.create(MediaType.parse("application/json"), str))
                .compose(ResponseTransformer.handleResponse())
                .subscribe(new BaseSubscriber<List<UnGetOrder>>(view.getContext(), refreshLayout) {
                    @Override
                    protected void showMessage(String message) {
                        ToastUtils.showToast(message);
                    }

                    @Override
                    protected void onSuccess(List<UnGetOrder> orders) {
                        view.response(5, orders);
                    }
                });
    }

    /**
     * Lists regions through getProvinces and reports under code 23, distinct from loadRegions'
     * code 22.
     */
    public void loadAllRegions() {
        if (RequestThrottle.isRequestThrottled()) {
            return;
        }

        apiStores.getProvinces(AppUtils.getRequestHeaders())
                .compose(ResponseTransformer.handleResponse())
                .subscribe(new BaseSubscriber<List<Region>>(view.getContext()) {
                    @Override
                    protected void showMessage(String message) {
                        ToastUtils.showToast(message);
                    }

                    @Override
                    protected void onSuccess(List<Region> entity) {
                        view.response(23, entity);
                    }
                });
    }

    /**
     * Sends the literal "0" alongside the caller's version string and reports the UpdateInfo under
     * code 86.
     */
    public void loadUpdateInfo(String version) {
        if (RequestThrottle.isRequestThrottled()) {
            return;
        }

        apiStores.getNewVersion(AppUtils.getRequestHeaders(), "0", version)
                .compose(ResponseTransformer.handleResponse())
                .subscribe(new BaseSubscriber<UpdateInfo>(view.getContext()) {
                    @Override
                    protected void showMessage(String message) {
                        ToastUtils.showToast(message);
                    }

                    @Override
                    protected void onSuccess(UpdateInfo entity) {
                        view.response(86, entity);
                    }
                });
    }


}
