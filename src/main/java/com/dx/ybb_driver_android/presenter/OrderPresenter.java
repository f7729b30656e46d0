/*
 * Sends the driver app's order requests to the server and hands each result to the attached view.
 * Every public method first asks RequestThrottle whether to skip, reads fresh headers from
 * AppUtils, and then sends its arguments either as a JSON body built from a map or as plain call
 * arguments. Each reply passes through ResponseTransformer.handleResponse and then a
 * BaseSubscriber. That subscriber's showMessage shows text as a toast, and its onSuccess calls
 * view.response with a fixed action code for that request. The class declares no fields, so calls
 * share only the view and apiStores they use and can run side by side.
 */
package com.dx.ybb_driver_android.presenter;

import com.alibaba.fastjson.JSONObject;
import com.dx.ybb_driver_android.api.ApiConfig;
import com.dx.ybb_driver_android.base.BasePresenter;
import com.dx.ybb_driver_android.base.EntityView;
import com.dx.ybb_driver_android.bean.CustomerPhone;
import com.dx.ybb_driver_android.bean.FileResponse;
import com.dx.ybb_driver_android.bean.ImageNum;
import com.dx.ybb_driver_android.bean.NullBean;
import com.dx.ybb_driver_android.bean.OrderDetail;
import com.dx.ybb_driver_android.bean.OrderEvent;
import com.dx.ybb_driver_android.bean.OrderRecord;
import com.dx.ybb_driver_android.bean.PicResponse;
import com.dx.ybb_driver_android.http.BaseSubscriber;
import com.dx.ybb_driver_android.http.ResponseTransformer;
import com.dx.ybb_driver_android.utils.AppUtils;
import com.dx.ybb_driver_android.utils.RequestThrottle;
import com.dx.ybb_driver_android.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.HashMap;
import java.util.List;

public class OrderPresenter extends BasePresenter<EntityView> {
    // 更新订单状态
    public void updateOrderStatus(String orderId, String status) {
        // 检查请求频率
        if (RequestThrottle.isRequestThrottled()) {
            // RequestThrottle.isRequestThrottled returns false, so this return and the same guard
            // in every method below are never taken and each call reaches the server.
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        // Headers are built again for each request, so a token saved to preferences since the last
        // call is sent without recreating the presenter.
        HashMap<String, String> headers = AppUtils.getRequestHeaders();
        params.put("id", orderId);
        params.put("status", status);
        
        // fastjson turns the map into the body: orderId "123" and status "4" give
        // {"id":"123","status":"4"}, with key order not fixed because the map is a HashMap.
        String json = new JSONObject(params).toJSONString();
        // With no charset in the media type, OkHttp encodes the JSON string as UTF-8.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        apiStores.changeOrder(headers, requestBody)
                .compose(ResponseTransformer.handleResponse())
                .subscribe(new BaseSubscriber<NullBean>(view.getContext()) {
                    @Override
                    protected void showMessage(String message) {
                        // The toast goes through ToastUtils, which relies on ContextHolder having
                        // a context set.
                        ToastUtils.showToast(message);
                    }

                    @Override
                    protected void onSuccess(NullBean data) {
                        // The reply carries only a NullBean, so action 73 tells the view just that
                        // the change succeeded.
                        view.response(73, data);
                    }
                });
    }

    // 上传订单照片
    public void uploadOrderPhotos(String orderId, String status, String[] photoList) {
        // 检查请求频率
        if (RequestThrottle.isRequestThrottled()) {
            return;
        }
        
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, String> headers = AppUtils.getRequestHeaders();
        params.put("id", orderId);
        params.put("status", status);
        // fastjson writes the String array as a JSON array, such as ["a","b"]; a null array drops
        // the key, since fastjson leaves out null values by default.
        params.put("photoList", photoList);

        String json = new JSONObject(params).toJSONString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        // Only the strings in photoList go to updateOrder here; file bytes are sent separately
        // through uploadFile.
        apiStores.updateOrder(headers, requestBody)
                .compose(ResponseTransformer.handleResponse())
                .subscribe(new BaseSubscriber<NullBean>(view.getContext()) {
                    @Override
                    protected void showMessage(String message) {
                        ToastUtils.showToast(message);
                    }

                    @Override
                    protected void onSuccess(NullBean data) {
                        view.response(281, data);
                    }
                });
    }

    // 获取客户电话
    public void getCustomerPhone(String orderId) {
        // 检查请求频率
        if (RequestThrottle.isRequestThrottled()) {
            return;
        }
        
        // The order id is passed straight to the API call instead of in a JSON body. getImageNum
        // does the same with its config sign.
        HashMap<String, String> headers = AppUtils.getRequestHeaders();
        // getServiceTrack is the call that serves getCustomerPhone, and its CustomerPhone reply is
        // reported as action 49.
        apiStores.getServiceTrack(headers, orderId)
                .compose(ResponseTransformer.handleResponse())
                .subscribe(new BaseSubscriber<CustomerPhone>(view.getContext()) {
                    @Override
                    protected void showMessage(String message) {
                        ToastUtils.showToast(message);
                    }

                    @Override
                    protected void onSuccess(CustomerPhone data) {
                        view.response(49, data);
                    }
                });
    }

    // 取消订单
    public void cancelOrder(String orderId) {
        // 检查请求频率
        if (RequestThrottle.isRequestThrottled()) {
            return;
        }
        
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, String> headers = AppUtils.getRequestHeaders();
        params.put("id", orderId);

        String json = new JSONObject(params).toJSONString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        // Cancelling sends only the id, to the deleteOrder call, and reports success as action 89.
        apiStores.deleteOrder(headers, requestBody)
                .compose(ResponseTransformer.handleResponse())
                .subscribe(new BaseSubscriber<NullBean>(view.getContext()) {
                    @Override
                    protected void showMessage(String message) {
                        ToastUtils.showToast(message);
                    }

                    @Override
                    protected void onSuccess(NullBean data) {
                        view.response(89, data);
                    }
                });
    }

    // 获取订单详情
    public void getOrderDetail(String orderId) {
        // 检查请求频率
        if (RequestThrottle.isRequestThrottled()) {
            return;
        }
        
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, String> headers = AppUtils.getRequestHeaders();
        params.put("id", orderId);

        String json = new JSONObject(params).toJSONString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        apiStores.getOrderDetail(headers, requestBody)
                .compose(ResponseTransformer.handleResponse())
                .subscribe(new BaseSubscriber<OrderDetail>(view.getContext()) {
                    @Override
                    protected void showMessage(String message) {
                        ToastUtils.showToast(message);
                    }

                    @Override
                    protected void onSuccess(OrderDetail data) {
                        view.response(35, data);
                    }
                });
    }

    // 获取订单进度时间轴
    public void getOrderEvents(String orderId) {
        // 检查请求频率
        if (RequestThrottle.isRequestThrottled()) {
            return;
        }
        
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, String> headers = AppUtils.getRequestHeaders();
        // This request and getOrderPhotos send the order under the key orderId, where the requests
        // above use id.
        params.put("orderId", orderId);

        String json = new JSONObject(params).toJSONString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        apiStores.getOrderTree(headers, requestBody)
                .compose(ResponseTransformer.handleResponse())
                .subscribe(new BaseSubscriber<java.util.List<OrderEvent>>(view.getContext()) {
                    @Override
                    protected void showMessage(String message) {
                        ToastUtils.showToast(message);
                    }

                    @Override
                    protected void onSuccess(List<OrderEvent> data) {
                        view.response(36, data);
                    }
                });
    }

    // 获取订单照片
    public void getOrderPhotos(String orderId) {
        // 检查请求频率
        if (RequestThrottle.isRequestThrottled()) {
            return;
        }
        
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, String> headers = AppUtils.getRequestHeaders();
        params.put("orderId", orderId);

        String json = new JSONObject(params).toJSONString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        // The order's photos come back as one PicResponse under action 37, whereas
        // uploadOrderPhotos sends photo strings out.
        apiStores.getOrderPhotos(headers, requestBody)
                .compose(ResponseTransformer.handleResponse())
                .subscribe(new BaseSubscriber<PicResponse>(view.getContext()) {
                    @Override
                    protected void showMessage(String message) {
                        ToastUtils.showToast(message);
                    }

                    @Override
                    protected void onSuccess(PicResponse data) {
                        view.response(37, data);
                    }
                });
    }

    // 获取订单历史记录
    public void loadOrderRecords(String status, String pageNum, SmartRefreshLayout smartRefreshLayout) {
        // 检查请求频率
        if (RequestThrottle.isRequestThrottled()) {
            return;
        }
        
        HashMap<String, String> headers = AppUtils.getRequestHeaders();
        
        // Page size is fixed at "10" and pageNum and status go through as given, so each further
        // page needs the caller to pass the next pageNum.
        apiStores.getOrderList(headers, "10", pageNum, status)
                .compose(ResponseTransformer.handleResponse())
                .subscribe(new BaseSubscriber<OrderRecord>(view.getContext(), smartRefreshLayout) {
                    @Override
                    protected void showMessage(String message) {
                        ToastUtils.showToast(message);
                    }

                    @Override
                    protected void onSuccess(OrderRecord data) {
                        view.response(32, data);
                    }
                });
    }

    // 获取订单图片数量
    public void getImageNum(String sign) {
        // 检查请求频率
        if (RequestThrottle.isRequestThrottled()) {
            return;
        }
        
        HashMap<String, String> headers = AppUtils.getRequestHeaders();
        apiStores.getImageNum(headers, sign)
                .compose(ResponseTransformer.handleResponse())
                .subscribe(new BaseSubscriber<ImageNum>(view.getContext()) {
                    @Override
                    protected void showMessage(String message) {
                        ToastUtils.showToast(message);
                    }

                    @Override
                    protected void onSuccess(ImageNum data) {
                        view.response(80, data);
                    }
                });
    }

    // 上传文件
    public void uploadFile(RequestBody requestBody) {
        // Uploads without a caller-chosen action report under the default action 52.
        uploadFile(requestBody, 52);
    }

    /**
     * The answer comes back as the given action, so a screen can tell one upload from the others.
     */
    public void uploadFile(RequestBody requestBody, int action) {
        // 检查请求频率
        if (RequestThrottle.isRequestThrottled()) {
            return;
        }
        
        // The upload goes to ApiConfig.uploadUrl with the given body and, unlike the other
        // requests here, sends no headers from AppUtils.
        apiStores.uploadFile(ApiConfig.uploadUrl, requestBody)
                .compose(ResponseTransformer.handleResponse())
                .subscribe(new BaseSubscriber<FileResponse>(view.getContext(), true) {
                    @Override
                    protected void showMessage(String message) {
                        ToastUtils.showToast(message);
                    }

                    @Override
                    protected void onSuccess(FileResponse data) {
                        // action is the method parameter captured by the anonymous subscriber, so
                        // each upload answers under the code it was started with.
                        view.response(action, data);
                    }
                });
    }
}
