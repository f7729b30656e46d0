/*
 * Declares the driver app's REST endpoints as a Retrofit interface that RetrofitClient turns into
 * a working service. Relative paths resolve against ApiConfig.driverBaseUrl, and that URL ends
 * with a slash. Each method returns an RxJava Observable wrapping a BaseResponse envelope, which
 * ResponseTransformer.handleResponse can unwrap, and the request runs only when something
 * subscribes. Every method except uploadFile takes a header map whose entries are sent as request
 * headers on that call. Methods marked with the JSON content type expect a RequestBody the caller
 * has already serialized.
 */
package com.dx.ybb_driver_android.api;

import com.dx.ybb_driver_android.base.BaseResponse;
import com.dx.ybb_driver_android.base.MsgListBean;
import com.dx.ybb_driver_android.bean.CashApply;
import com.dx.ybb_driver_android.bean.CustomerPhone;
import com.dx.ybb_driver_android.bean.FileResponse;
import com.dx.ybb_driver_android.bean.ImageNum;
import com.dx.ybb_driver_android.bean.IndexPic;
import com.dx.ybb_driver_android.bean.InviteCode;
import com.dx.ybb_driver_android.bean.IsVipBean;
import com.dx.ybb_driver_android.bean.NullBean;
import com.dx.ybb_driver_android.bean.OrderDetail;
import com.dx.ybb_driver_android.bean.OrderEvent;
import com.dx.ybb_driver_android.bean.OrderRecord;
import com.dx.ybb_driver_android.bean.PersonInfo;
import com.dx.ybb_driver_android.bean.PicResponse;
import com.dx.ybb_driver_android.bean.Problem;
import com.dx.ybb_driver_android.bean.Region;
import com.dx.ybb_driver_android.bean.ServerBean;
import com.dx.ybb_driver_android.bean.SystemContent;
import com.dx.ybb_driver_android.bean.SystemContentPrice;
import com.dx.ybb_driver_android.bean.UnGetOrder;
import com.dx.ybb_driver_android.bean.UpdateInfo;
import com.dx.ybb_driver_android.bean.UserBean;
import com.dx.ybb_driver_android.bean.UserExtraInfo;
import com.dx.ybb_driver_android.bean.WXResult;

import okhttp3.RequestBody;

import rx.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface DriverApi {

    /**
     * The fixed Content-Type header is sent alongside the entries in headerMap. The body must
     * already hold JSON text, because a RequestBody parameter is sent as is, without the Gson
     * converter.
     */
    @Headers("Content-Type:application/json")
    @POST("AppLogin/login")
    Observable<BaseResponse<UserBean>> login(@HeaderMap Map<String, String> headerMap, @Body RequestBody loginBody);

    @Headers("Content-Type:application/json")
    @POST("AppLogin/register")
    Observable<BaseResponse<NullBean>> register(@HeaderMap Map<String, String> headerMap, @Body RequestBody registerBody);

    @Headers("Content-Type:application/json")
    @POST("business/sms/send")
    Observable<BaseResponse<NullBean>> sendSms(@HeaderMap Map<String, String> headerMap, @Body RequestBody smsBody);

    @Headers("Content-Type:application/json")
    @POST("business/userDetail/forgot")
    Observable<BaseResponse<NullBean>> forgotPassword(@HeaderMap Map<String, String> headerMap, @Body RequestBody forgotBody);


    /**
     * Paging values are passed as strings and sent as the pageSize, pageNum and filter query
     * parameters. The Java parameter named type fills the filter key.
     */
    @GET("business/order/list")
    Observable<BaseResponse<OrderRecord>> getOrderList(@HeaderMap Map<String, String> headerMap, @Query("pageSize") String pageSize,
                                                       @Query("pageNum") String pageNum, @Query("filter") String type);
    /**
     * The data field here is a list of UnGetOrder rather than a single order.
     */
    @Headers("Content-Type:application/json")
    @POST("business/order/grab")
    Observable<BaseResponse<List<UnGetOrder>>> grabOrder(@HeaderMap Map<String, String> headerMap, @Body RequestBody grabBody);

    /**
     * Takes nothing besides the headers, so the result depends only on what headerMap carries.
     */
    @GET("business/service/customerServicePage")
    Observable<BaseResponse<ServerBean>> getCustomerService(@HeaderMap Map<String, String> headerMap);

    /**
     * Sends the same PUT to business/order/change as updateOrder below; the two differ only in the
     * name of the body parameter.
     */
    @Headers("Content-Type:application/json")
    @PUT("business/order/change")
    Observable<BaseResponse<NullBean>> changeOrder(@HeaderMap Map<String, String> headerMap, @Body RequestBody orderBody);

    /**
     * The position goes out as lat and lng query parameters on a GET, as strings the caller has
     * already formatted.
     */
    @GET("business/driverLocation/addDriverLocation")
    Observable<BaseResponse<NullBean>> addDriverLocation(@HeaderMap Map<String, String> headerMap, @Query("lat") String lat,
                                                         @Query("lng") String lng);

    /**
     * The user id is a query parameter; the response data is parsed into PersonInfo.
     */
    @GET("business/userDetail/detail")
    Observable<BaseResponse<PersonInfo>> getPersonInfo(@HeaderMap Map<String, String>headerMap, @Query("id") String id);

    @Headers("Content-Type:application/json")
    @PUT("business/userDetail")
    Observable<BaseResponse<NullBean>> updateUserDetail(@HeaderMap Map<String, String> headerMap, @Body RequestBody nickNameBody);

    /**
     * The absolute URL (ApiConfig.uploadUrl) overrides the base URL, so this request goes to the
     * image host, the same one as ApiConfig.imageBaseUrl. It takes no header map, so no caller
     * headers are sent.
     */
    @POST
    Observable<BaseResponse<FileResponse>> uploadFile(@Url String url, @Body RequestBody requestBody);

    /**
     * Multipart request where each map entry becomes one form part named by its key, so text
     * fields and files share the same map.
     */
    @Multipart
    @POST("business/userDetail/reset")
    Observable<BaseResponse<NullBean>> resetUser(@HeaderMap Map<String, String> headerMap, @PartMap
            Map<String, RequestBody> partMap);

    @GET("business/codeInfo/get")
    Observable<BaseResponse<InviteCode>> getInviteCode(@HeaderMap Map<String, String> headerMap);

    @GET("business/info/messageInfoPage")
    Observable<BaseResponse<List<MsgListBean>>> getMessages(@HeaderMap Map<String, String> headerMap);

    /**
     * A PUT with a JSON body that tells the server which messages to mark as read.
     */
    @Headers("Content-Type:application/json")
    @PUT("business/send/readMessageSend")
    Observable<BaseResponse<NullBean>> markMessageRead(@HeaderMap Map<String, String> headerMap,
                                                       @Body RequestBody markBody);

    @GET("business/level/detail")
    Observable<BaseResponse<IsVipBean>> getLevelDetail(@HeaderMap Map<String, String> headerMap,
                                                       @Query("id") String id);

    /**
     * Returns the full province list with no filter beyond the headers.
     */
    @GET("system/region/provinces")
    Observable<BaseResponse<List<Region>>> getProvinces(@HeaderMap Map<String, String> headerMap);

    /**
     * Narrowed by the parentId query parameter, so a parent region id is needed before calling.
     */
    @GET("system/region/citys")
    Observable<BaseResponse<List<Region>>> getCities(@HeaderMap Map<String, String> headerMap,
                                                     @Query("parentId") String parentId);

    /**
     * POST submits a withdrawal request, while the GET on the same path below reads a CashApply.
     */
    @Headers("Content-Type:application/json")
    @POST("business/withdrawalsApply")
    Observable<BaseResponse<NullBean>> applyWithdrawal(@HeaderMap Map<String, String> headerMap,
                                                       @Body RequestBody info);

    @GET("business/withdrawalsApply")
    Observable<BaseResponse<CashApply>> getCashApply(@HeaderMap Map<String, String> headerMap);

    @Headers("Content-Type:application/json")
    @POST("business/withdrawalsInfo/addWithDrawalsInfo")
    Observable<BaseResponse<NullBean>> addWithdrawalInfo(@HeaderMap Map<String, String> headerMap,
                                                         @Body RequestBody info);

    /**
     * Logout is a POST with a JSON body, not a GET.
     */
    @Headers("Content-Type:application/json")
    @POST("business/userDetail/logoutUser")
    Observable<BaseResponse<NullBean>> logoutUser(@HeaderMap Map<String, String> headerMap,
                                                           @Body RequestBody info);

    /**
     * getSystemContent, getSystemContentPrice and getImageNum all GET system/config with a sign
     * query. They differ only in the bean Gson fills from the data field, so the caller must pick
     * the method whose type matches the sign it passes.
     */
    @GET("system/config")
    Observable<BaseResponse<SystemContent>> getSystemContent(@HeaderMap Map<String, String> headerMap,
                                                             @Query("sign") String sign);

    @GET("system/config")
    Observable<BaseResponse<SystemContentPrice>> getSystemContentPrice(@HeaderMap Map<String, String> headerMap,
                                                                       @Query("sign") String sign);

    /**
     * The user id goes in the query; the reply is parsed into UserExtraInfo.
     */
    @GET("business/balance/info")
    Observable<BaseResponse<UserExtraInfo>> getBalanceInfo(@HeaderMap Map<String, String> headerMap,
                                                           @Query("id") String id);

    /**
     * The payment request body goes out as JSON; the data field comes back as a WXResult.
     */
    @Headers("Content-Type:application/json")
    @POST("pay/open")
    Observable<BaseResponse<WXResult>> openPay(@HeaderMap Map<String, String> headerMap,
                                               @Body RequestBody info);

    @GET("business/notice/adNoticePage")
    Observable<BaseResponse<IndexPic>> getIndexPics(@HeaderMap Map<String, String> headerMap);

    /**
     * Reads photos through a POST with a JSON body rather than a GET with query parameters.
     */
    @Headers("Content-Type:application/json")
    @POST("business/order/selectphotoall")
    Observable<BaseResponse<PicResponse>> getOrderPhotos(@HeaderMap Map<String, String> headerMap,
                                                           @Body RequestBody info);

    @Headers("Content-Type:application/json")
    @POST("business/authDetail/addCustomerAuthDetail")
    Observable<BaseResponse<NullBean>> addAuthDetail(@HeaderMap Map<String, String> headerMap,
                                                     @Body RequestBody info);

    /**
     * The data field is a list of OrderEvent entries for one order, chosen by the body.
     */
    @Headers("Content-Type:application/json")
    @POST("business/order/ordertree")
    Observable<BaseResponse<List<OrderEvent>>> getOrderTree(@HeaderMap Map<String, String> headerMap,
                                                            @Body RequestBody info);

    @Headers("Content-Type:application/json")
    @POST("business/order/detail")
    Observable<BaseResponse<OrderDetail>> getOrderDetail(@HeaderMap Map<String, String> headerMap,
                                                         @Body RequestBody info);

    /**
     * Identical request to changeOrder: a PUT to business/order/change with a JSON body.
     */
    @Headers("Content-Type:application/json")
    @PUT("business/order/change")
    Observable<BaseResponse<NullBean>> updateOrder(@HeaderMap Map<String, String> headerMap,
                                                         @Body RequestBody info);


    /**
     * The order id is a query parameter; the reply is parsed into CustomerPhone.
     */
    @GET("business/serviceTrack/order")
    Observable<BaseResponse<CustomerPhone>> getServiceTrack(@HeaderMap Map<String, String> headerMap,
                                                            @Query("id") String id);

    @GET("system/problem")
    Observable<BaseResponse<List<Problem>>> getProblems(@HeaderMap Map<String, String> headerMap);

    /**
     * Terminal type and current version code are both sent as string query parameters.
     */
    @GET("business/version/getNewVersion")
    Observable<BaseResponse<UpdateInfo>> getNewVersion(@HeaderMap Map<String, String> headerMap,
                                                       @Query("terminalType") String type,
                                                       @Query("versionCode") String code);

    /**
     * The third reader of system/config; here the data field is parsed into ImageNum.
     */
    @GET("system/config")
    Observable<BaseResponse<ImageNum>> getImageNum(@HeaderMap Map<String, String> headerMap,
                                                   @Query("sign") String sign);

    /**
     * Deletion is a PUT with a JSON body naming the order, not an HTTP DELETE.
     */
    @Headers("Content-Type:application/json")
    @PUT("business/order/delete")
    Observable<BaseResponse<NullBean>> deleteOrder(@HeaderMap Map<String, String> headerMap,
                                                   @Body RequestBody info);

}
