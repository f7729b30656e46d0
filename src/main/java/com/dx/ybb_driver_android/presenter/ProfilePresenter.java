/*
 * Serves the profile, account and wallet screens with one request per method. Reads send ids or
 * codes as plain parameters; writes send a JSON body built from a map, except changePassword,
 * which sends multipart parts. Every method first checks RequestThrottle and returns with no
 * callback when throttled. The call then runs through ResponseTransformer.handleResponse into a
 * BaseSubscriber that toasts messages and passes the decoded result to view.response with a
 * per-method code. Several calls read the stored "userId" preference, and the view must be
 * attached before any call because view.getContext() is used at subscription.
 */
package com.dx.ybb_driver_android.presenter;

import com.alibaba.fastjson.JSONObject;
import com.dx.ybb_driver_android.api.ApiConfig;
import com.dx.ybb_driver_android.base.BasePresenter;
import com.dx.ybb_driver_android.base.EntityView;
import com.dx.ybb_driver_android.base.MsgListBean;
import com.dx.ybb_driver_android.bean.CashApply;
import com.dx.ybb_driver_android.bean.FileResponse;
import com.dx.ybb_driver_android.bean.InviteCode;
import com.dx.ybb_driver_android.bean.IsVipBean;
import com.dx.ybb_driver_android.bean.NullBean;
import com.dx.ybb_driver_android.bean.PersonInfo;
import com.dx.ybb_driver_android.bean.Problem;
import com.dx.ybb_driver_android.bean.ServerBean;
import com.dx.ybb_driver_android.bean.SystemContent;
import com.dx.ybb_driver_android.bean.SystemContentPrice;
import com.dx.ybb_driver_android.bean.UserExtraInfo;
import com.dx.ybb_driver_android.bean.WXResult;
import com.dx.ybb_driver_android.http.BaseSubscriber;
import com.dx.ybb_driver_android.http.ResponseTransformer;
import com.dx.ybb_driver_android.utils.AppUtils;
import com.dx.ybb_driver_android.utils.PreferenceUtils;
import com.dx.ybb_driver_android.utils.RequestThrottle;
import com.dx.ybb_driver_android.utils.ToastUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProfilePresenter extends BasePresenter<EntityView> {


    /**
     * Fetches the message list with only the common headers and reports List<MsgListBean> under
     * code 1.
     */
    public void loadMessages() {
        if (RequestThrottle.isRequestThrottled()) {
            return;
        }

        apiStores.getMessages(AppUtils.getRequestHeaders())
                .compose(ResponseTransformer.handleResponse())
                .subscribe(new BaseSubscriber<List<MsgListBean>>(view.getContext()) {
                    @Override
                    protected void showMessage(String message) {
                        ToastUtils.showToast(message);
                    }

                    @Override
                    protected void onSuccess(List<MsgListBean> entity) {
                        view.response(1, entity);
                    }
                });
    }

    /**
     * The user id comes from the "userId" preference with an "" default. If nothing is stored, an
     * empty id is sent rather than the call being skipped. The PersonInfo result goes out under
     * code 38.
     */
    public void loadPersonInfo() {
        if (RequestThrottle.isRequestThrottled()) {
            return;
        }

        apiStores.getPersonInfo(AppUtils.getRequestHeaders(), PreferenceUtils.getString(view.getContext(), "userId", ""))
                .compose(ResponseTransformer.handleResponse())
                .subscribe(new BaseSubscriber<PersonInfo>(view.getContext()) {
                    @Override
                    protected void showMessage(String message) {
                        ToastUtils.showToast(message);
                    }

                    @Override
                    protected void onSuccess(PersonInfo entity) {
                        view.response(38, entity);
                    }
                });
    }

    /**
     * Reports the List<Problem> under code 72.
     */
    public void loadProblems() {
        if (RequestThrottle.isRequestThrottled()) {
            return;
        }

        apiStores.getProblems(AppUtils.getRequestHeaders())
                .compose(ResponseTransformer.handleResponse())
                .subscribe(new BaseSubscriber<List<Problem>>(view.getContext()) {
                    @Override
                    protected void showMessage(String message) {
                        ToastUtils.showToast(message);
                    }

                    @Override
                    protected void onSuccess(List<Problem> entity) {
                        view.response(72, entity);
                    }
                });
    }

    /**
     * Reports the ServerBean under code 17.
     */
    public void loadServerInfo() {
        if (RequestThrottle.isRequestThrottled()) {
            return;
        }

        apiStores.getCustomerService(AppUtils.getRequestHeaders())
                .compose(ResponseTransformer.handleResponse())
                .subscribe(new BaseSubscriber<ServerBean>(view.getContext()) {
                    @Override
                    protected void showMessage(String message) {
                        ToastUtils.showToast(message);
                    }

                    @Override
                    protected void onSuccess(ServerBean entity) {
                        view.response(17, entity);
                    }
                });
    }

    /**
     * Passes code unchanged to getSystemContentPrice and reports the SystemContentPrice under code
     * 84. loadSystemContent takes the same kind of code but uses a different endpoint and result
     * type.
     */
    public void loadSystemContentPrice(String code) {
        if (RequestThrottle.isRequestThrottled()) {
            return;
        }

        apiStores.getSystemContentPrice(AppUtils.getRequestHeaders(), code)
                .compose(ResponseTransformer.handleResponse())
                .subscribe(new BaseSubscriber<SystemContentPrice>(view.getContext()) {
                    @Override
                    protected void showMessage(String message) {
                        ToastUtils.showToast(message);
                    }

                    @Override
                    protected void onSuccess(SystemContentPrice entity) {
                        view.response(84, entity);
                    }
                });
    }

    /**
     * Passes code unchanged and reports the SystemContent under code 83.
     */
    public void loadSystemContent(String code) {
        if (RequestThrottle.isRequestThrottled()) {
            return;
        }

        apiStores.getSystemContent(AppUtils.getRequestHeaders(), code)
                .compose(ResponseTransformer.handleResponse())
                .subscribe(new BaseSubscriber<SystemContent>(view.getContext()) {
                    @Override
                    protected void showMessage(String message) {
                        ToastUtils.showToast(message);
                    }

                    @Override
                    protected void onSuccess(SystemContent entity) {
                        view.response(83, entity);
                    }
                });
    }

    /**
     * Serialises the caller's map as it stands and reports success under code 21. The server
     * receives whatever keys the caller put in.
     */
    public void updateUserDetail(HashMap<String, Object> params) {
        if (RequestThrottle.isRequestThrottled()) {
            return;
        }
        String str = new JSONObject(params).toJSONString();
        apiStores.updateUserDetail(AppUtils.getRequestHeaders(), RequestBody.create(MediaType.parse("application/json"), str))
                .compose(ResponseTransformer.handleResponse())
                .subscribe(new BaseSubscriber<NullBean>(view.getContext()) {
                    @Override
                    protected void showMessage(String message) {
                        ToastUtils.showToast(message);
                    }

                    @Override
                    protected void onSuccess(NullBean entity) {
                        view.response(21, entity);
                    }
                });
    }

    /**
     * Wraps the single id into {"id": messageId} and reports success under code 9.
     */
    public void markMessageRead(String messageId) {
        if (RequestThrottle.isRequestThrottled()) {
            return;
        }
        final HashMap map = new HashMap();
        map.put("id", messageId);
        String str = new JSONObject(map).toJSONString();
        apiStores.markMessageRead(AppUtils.getRequestHeaders(), RequestBody.create(MediaType.parse("application/json"), str))
                .compose(ResponseTransformer.handleResponse())
                .subscribe(new BaseSubscriber<NullBean>(view.getContext()) {
                    @Override
                    protected void showMessage(String message) {
                        ToastUtils.showToast(message);
                    }

                    @Override
                    protected void onSuccess(NullBean entity) {
                        view.response(9, entity);
                    }
                });
    }

    /**
     * Unlike the JSON writes in this class, this sends form-data parts to resetUser and reports
     * success under code 70.
     */
    public void changePassword(String oldPwd, String newPwd) {
        if (RequestThrottle.isRequestThrottled()) {
            return;
        }

        // The map keys become the part names, so they must stay exactly "oldPassWord" and
        // "newPassWord".
        Map<String, RequestBody> map = new HashMap<>();
        map.put("oldPassWord", RequestBody.create(MediaType.parse("multipart/form-data"), oldPwd));
        map.put("newPassWord", RequestBody.create(MediaType.parse("multipart/form-data"), newPwd));

        apiStores.resetUser(AppUtils.getRequestHeaders(), map)
                .compose(ResponseTransformer.handleResponse())
                .subscribe(new BaseSubscriber<NullBean>(view.getContext()) {
                    @Override
                    protected void showMessage(String message) {
                        ToastUtils.showToast(message);
                    }

                    @Override
                    protected void onSuccess(NullBean entity) {
                        view.response(70, entity);
                    }
                });
    }

    /**
     * This is the only call here that skips AppUtils.getRequestHeaders(). It posts the caller's
     * body to ApiConfig.uploadUrl and builds the subscriber with an extra true argument. The
     * FileResponse result goes out under code 52.
     */
    public void uploadFile(RequestBody body) {
        if (RequestThrottle.isRequestThrottled()) {
            return;
        }

        apiStores.uploadFile(ApiConfig.uploadUrl, body)
                .compose(ResponseTransformer.handleResponse())
                .subscribe(new BaseSubscriber<FileResponse>(view.getContext(), true) {
                    @Override
                    protected void showMessage(String message) {
                        ToastUtils.showToast(message);
                    }

                    @Override
                    protected void onSuccess(FileResponse entity) {
                        view.response(52, entity);
                    }
                });
    }

    /**
     * Uses the stored "userId" (empty when absent) with getBalanceInfo and reports the
     * UserExtraInfo under code 25.
     */
    public void loadUserExtraInfo() {
        if (RequestThrottle.isRequestThrottled()) {
            return;
        }

        apiStores.getBalanceInfo(AppUtils.getRequestHeaders(), PreferenceUtils.getString(view.getContext(), "userId", ""))
                .compose(ResponseTransformer.handleResponse())
                .subscribe(new BaseSubscriber<UserExtraInfo>(view.getContext()) {
                    @Override
                    protected void showMessage(String message) {
                        ToastUtils.showToast(message);
                    }

                    @Override
                    protected void onSuccess(UserExtraInfo entity) {
                        view.response(25, entity);
                    }
                });
    }

    /**
     * Calls logoutUser with no parameters of its own and reports success under code 96.
     */
    public void cancelAccount() {
        if (RequestThrottle.isRequestThrottled()) {
            return;
        }

        final HashMap map = new HashMap();

        // An empty map serialises to "{}", so the request still carries a JSON object body.
        String str = new JSONObject(map).toJSONString();
        apiStores.logoutUser(AppUtils.getRequestHeaders(), RequestBody.create(MediaType.parse("application/json"), str))
                .compose(ResponseTransformer.handleResponse())
                .subscribe(new BaseSubscriber<NullBean>(view.getContext()) {
                    @Override
                    protected void showMessage(String message) {
                        ToastUtils.showToast(message);
                    }

                    @Override
                    protected void onSuccess(NullBean entity) {
                        view.response(96, entity);
                    }
                });
    }

    /**
     * Posts {"payType": "1"} to openPay and reports the WXResult under code 85.
     */
    public void requestWechatPay() {
        if (RequestThrottle.isRequestThrottled()) {
            return;
        }

        final HashMap map = new HashMap();
        map.put("payType", "1");
        String str = new JSONObject(map).toJSONString();
        apiStores.openPay(AppUtils.getRequestHeaders(), RequestBody.create(MediaType.parse("application/json"), str))
                .compose(ResponseTransformer.handleResponse())
                .subscribe(new BaseSubscriber<WXResult>(view.getContext()) {
                    @Override
                    protected void showMessage(String message) {
                        ToastUtils.showToast(message);
                    }

                    @Override
                    protected void onSuccess(WXResult entity) {
                        view.response(85, entity);
                    }
                });
    }

    /**
     * Posts the caller's map as JSON to applyWithdrawal and reports success under code 24. Any
     * check on amounts is left to the caller or the server.
     */
    public void submitWithdraw(HashMap<String, Object> params) {
        if (RequestThrottle.isRequestThrottled()) {
            return;
        }

        String str = new JSONObject(params).toJSONString();
        apiStores.applyWithdrawal(AppUtils.getRequestHeaders(), RequestBody.create(MediaType.parse("application/json"), str))
                .compose(ResponseTransformer.handleResponse())
                .subscribe(new BaseSubscriber<NullBean>(view.getContext()) {
                    @Override
                    protected void showMessage(String message) {
                        ToastUtils.showToast(message);
                    }

                    @Override
                    protected void onSuccess(NullBean entity) {
                        view.response(24, entity);
                    }
                });
    }

    /**
     * Takes no arguments and reports the CashApply under code 41.
     */
    public void loadCashApply() {
        if (RequestThrottle.isRequestThrottled()) {
            return;
        }

        apiStores.getCashApply(AppUtils.getRequestHeaders())
                .compose(ResponseTransformer.handleResponse())
                .subscribe(new BaseSubscriber<CashApply>(view.getContext()) {
                    @Override
                    protected void showMessage(String message) {
                        ToastUtils.showToast(message);
                    }

                    @Override
                    protected void onSuccess(CashApply entity) {
                        view.response(41, entity);
                    }
                });
    }

    /**
     * Wraps the caller's type into {"type": type} and reports success under code 81.
     */
    public void addWithdrawalInfo(String type) {
        if (RequestThrottle.isRequestThrottled()) {
            return;
        }

        final HashMap map = new HashMap();
        map.put("type", type);
        String str = new JSONObject(map).toJSONString();
        apiStores.addWithdrawalInfo(AppUtils.getRequestHeaders(), RequestBody.create(MediaType.parse("application/json"), str))
                .compose(ResponseTransformer.handleResponse())
                .subscribe(new BaseSubscriber<NullBean>(view.getContext()) {
                    @Override
                    protected void showMessage(String message) {
                        ToastUtils.showToast(message);
                    }

                    @Override
                    protected void onSuccess(NullBean entity) {
                        view.response(81, entity);
                    }
                });
    }

    /**
     * Posts the caller's map as JSON to addAuthDetail and reports success under code 33.
     */
    public void submitAuthDetail(HashMap<String, Object> params) {
        if (RequestThrottle.isRequestThrottled()) {
            return;
        }

        String str = new JSONObject(params).toJSONString();
        apiStores.addAuthDetail(AppUtils.getRequestHeaders(), RequestBody.create(MediaType.parse("application/json"), str))
                .compose(ResponseTransformer.handleResponse())
                .subscribe(new BaseSubscriber<NullBean>(view.getContext()) {
                    @Override
                    protected void showMessage(String message) {
                        ToastUtils.showToast(message);
                    }

                    @Override
                    protected void onSuccess(NullBean entity) {
                        view.response(33, entity);
                    }
                });
    }

    /**
     * Takes no arguments and reports the InviteCode under code 71.
     */
    public void loadInviteCode() {
        if (RequestThrottle.isRequestThrottled()) {
            return;
        }

        apiStores.getInviteCode(AppUtils.getRequestHeaders())
                .compose(ResponseTransformer.handleResponse())
                .subscribe(new BaseSubscriber<InviteCode>(view.getContext()) {
                    @Override
                    protected void showMessage(String message) {
                        ToastUtils.showToast(message);
                    }

                    @Override
                    protected void onSuccess(InviteCode entity) {
                        view.response(71, entity);
                    }
                });
    }

    /**
     * Like loadPersonInfo, this reads "userId" from preferences and sends "" when none is stored.
     * It calls getLevelDetail and delivers the IsVipBean under code 82.
     */
    public void loadVipStatus() {
        if (RequestThrottle.isRequestThrottled()) {
            return;
        }
        apiStores.getLevelDetail(AppUtils.getRequestHeaders(), PreferenceUtils.getString(view.getContext(), "userId", ""))
                .compose(ResponseTransformer.handleResponse())
                .subscribe(new BaseSubscriber<IsVipBean>(view.getContext()) {
                    @Override
                    protected void showMessage(String message) {
                        ToastUtils.showToast(message);
                    }

                    @Override
                    protected void onSuccess(IsVipBean entity) {
                        view.response(82, entity);
                    }
                });
    }
}
