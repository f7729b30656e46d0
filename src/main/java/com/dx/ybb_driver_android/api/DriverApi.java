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

import f.c0;

import i.c_2;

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

/**
 * Retrofit service. Relative paths resolve against ApiConfig.driverBaseUrl, and a leading slash
 * would resolve them against the host root instead. Every call except uploadFile takes a header
 * map whose entries Retrofit adds to the request.
 */
public interface DriverApi {

    @Headers("Content-Type:application/json")
    @POST("AppLogin/login")
    c_2<BaseResponse<UserBean>> login(@HeaderMap Map<String, String> headerMap, @Body c0 loginBody);

    @Headers("Content-Type:application/json")
    @POST("AppLogin/register")
    c_2<BaseResponse<NullBean>> register(@HeaderMap Map<String, String> headerMap, @Body c0 loginBody);

    @Headers("Content-Type:application/json")
    @POST("business/sms/send")
    c_2<BaseResponse<NullBean>> sendSms(@HeaderMap Map<String, String> headerMap, @Body c0 smsBody);

    @Headers("Content-Type:application/json")
    @POST("business/userDetail/forgot")
    c_2<BaseResponse<NullBean>> forgotPassword(@HeaderMap Map<String, String> headerMap, @Body c0 register);


    /**
     * All query values are strings. Retrofit leaves out a query parameter whose value is null, so
     * a null filter sends the request without it.
     */
    @GET("business/order/list")
    c_2<BaseResponse<OrderRecord>> getOrderList(@HeaderMap Map<String, String> headerMap, @Query("pageSize") String pageSize,
                                                       @Query("pageNum") String pageNum, @Query("filter") String type);
    @Headers("Content-Type:application/json")
    @POST("business/order/grab")
    c_2<BaseResponse<List<UnGetOrder>>> grabOrder(@HeaderMap Map<String, String> headerMap, @Body c0 grabBody);

    @GET("business/service/customerServicePage")
    c_2<BaseResponse<ServerBean>> getCustomerService(@HeaderMap Map<String, String> headerMap);

    @Headers("Content-Type:application/json")
    @PUT("business/order/change")
    c_2<BaseResponse<NullBean>> changeOrder(@HeaderMap Map<String, String> headerMap, @Body c0 orderBody);

    /**
     * The location is reported with GET, with the coordinates in the query string rather than in a
     * body.
     */
    @GET("business/driverLocation/addDriverLocation")
    c_2<BaseResponse<NullBean>> addDriverLocation(@HeaderMap Map<String, String> headerMap, @Query("lat") String lat,
                                                         @Query("lng") String lng);

    @GET("business/userDetail/detail")
    c_2<BaseResponse<PersonInfo>> getPersonInfo(@HeaderMap Map<String, String>headerMap, @Query("id") String id);

    @Headers("Content-Type:application/json")
    @PUT("business/userDetail")
    c_2<BaseResponse<NullBean>> updateUserDetail(@HeaderMap Map<String, String> headerMap, @Body c0 nickNameBody);

    /**
     * An absolute URL overrides the base URL, so this request goes to the image host, the same one
     * as ApiConfig.imageBaseUrl. It takes no header map, so no caller headers are sent.
     */
    @POST("https://image.logistics.example/group1/upload")
    c_2<BaseResponse<FileResponse>> uploadFile(@Body c0 requestBody);

    /**
     * Each map key becomes a part name and its value becomes that part's body.
     */
    @Multipart
    @POST("business/userDetail/reset")
    c_2<BaseResponse<NullBean>> resetUser(@HeaderMap Map<String, String> headerMap, @PartMap
            Map<String, c0> partMap);

    @GET("business/codeInfo/get")
    c_2<BaseResponse<InviteCode>> getInviteCode(@HeaderMap Map<String, String> headerMap);

    @GET("business/info/messageInfoPage")
    c_2<BaseResponse<List<MsgListBean>>> getMessages(@HeaderMap Map<String, String> headerMap);

    @Headers("Content-Type:application/json")
    @PUT("business/send/readMessageSend")
    c_2<BaseResponse<NullBean>> markMessageRead(@HeaderMap Map<String, String> headerMap,
                                                       @Body c0 markBody);

    @GET("business/level/detail")
    c_2<BaseResponse<IsVipBean>> getLevelDetail(@HeaderMap Map<String, String> headerMap,
                                                       @Query("id") String id);

    @GET("system/region/provinces")
    c_2<BaseResponse<List<Region>>> getProvinces(@HeaderMap Map<String, String> headerMap);

    @GET("system/region/citys")
    c_2<BaseResponse<List<Region>>> getCities(@HeaderMap Map<String, String> headerMap,
                                                     @Query("parentId") String parentId);

    @Headers("Content-Type:application/json")
    @POST("business/withdrawalsApply")
    c_2<BaseResponse<NullBean>> applyWithdrawal(@HeaderMap Map<String, String> headerMap,
                                                       @Body c0 info);

    @GET("business/withdrawalsApply")
    c_2<BaseResponse<CashApply>> getCashApply(@HeaderMap Map<String, String> headerMap);

    @Headers("Content-Type:application/json")
    @POST("business/withdrawalsInfo/addWithDrawalsInfo")
    c_2<BaseResponse<NullBean>> addWithdrawalInfo(@HeaderMap Map<String, String> headerMap,
                                                         @Body c0 info);

    @Headers("Content-Type:application/json")
    @POST("business/userDetail/logoutUser")
    c_2<BaseResponse<NullBean>> logoutUser(@HeaderMap Map<String, String> headerMap,
                                                           @Body c0 info);

    /**
     * getSystemContent, getSystemContentPrice and getImageNum all call system/config. The sign
     * value selects the content, and each method parses the reply into a different type, so the
     * sign passed must match the method's return type.
     */
    @GET("system/config")
    c_2<BaseResponse<SystemContent>> getSystemContent(@HeaderMap Map<String, String> headerMap,
                                                             @Query("sign") String sign);

    @GET("system/config")
    c_2<BaseResponse<SystemContentPrice>> getSystemContentPrice(@HeaderMap Map<String, String> headerMap,
                                                                       @Query("sign") String sign);

    /**
     * The parameter is named sign but is sent under the id query key.
     */
    @GET("business/balance/info")
    c_2<BaseResponse<UserExtraInfo>> getBalanceInfo(@HeaderMap Map<String, String> headerMap,
                                                           @Query("id") String sign);

    @Headers("Content-Type:application/json")
    @POST("pay/open")
    c_2<BaseResponse<WXResult>> openPay(@HeaderMap Map<String, String> headerMap,
                                               @Body c0 info);

    @GET("business/notice/adNoticePage")
    c_2<BaseResponse<IndexPic>> getIndexPics(@HeaderMap Map<String, String> headerMap);

    @Headers("Content-Type:application/json")
    @POST("business/order/selectphotoall")
    c_2<BaseResponse<PicResponse>> getOrderPhotos(@HeaderMap Map<String, String> headerMap,
                                                           @Body c0 info);

    @Headers("Content-Type:application/json")
    @POST("business/authDetail/addCustomerAuthDetail")
    c_2<BaseResponse<NullBean>> addAuthDetail(@HeaderMap Map<String, String> headerMap,
                                                     @Body c0 info);

    @Headers("Content-Type:application/json")
    @POST("business/order/ordertree")
    c_2<BaseResponse<List<OrderEvent>>> getOrderTree(@HeaderMap Map<String, String> headerMap,
                                                            @Body c0 info);

    @Headers("Content-Type:application/json")
    @POST("business/order/detail")
    c_2<BaseResponse<OrderDetail>> getOrderDetail(@HeaderMap Map<String, String> headerMap,
                                                         @Body c0 info);

    /**
     * This uses the same PUT endpoint and annotations as changeOrder.
     */
    @Headers("Content-Type:application/json")
    @PUT("business/order/change")
    c_2<BaseResponse<NullBean>> updateOrder(@HeaderMap Map<String, String> headerMap,
                                                         @Body c0 info);


    @GET("business/serviceTrack/order")
    c_2<BaseResponse<CustomerPhone>> getServiceTrack(@HeaderMap Map<String, String> headerMap,
                                                            @Query("id") String id);

    @GET("system/problem")
    c_2<BaseResponse<List<Problem>>> getProblems(@HeaderMap Map<String, String> headerMap);

    /**
     * Both values go out as strings, so any number formatting is the caller's job.
     */
    @GET("business/version/getNewVersion")
    c_2<BaseResponse<UpdateInfo>> getNewVersion(@HeaderMap Map<String, String> headerMap,
                                                       @Query("terminalType") String type,
                                                       @Query("versionCode") String code);

    @GET("system/config")
    c_2<BaseResponse<ImageNum>> getImageNum(@HeaderMap Map<String, String> headerMap,
                                                   @Query("sign") String sign);

    /**
     * Deletion goes through PUT with a JSON body, not through DELETE.
     */
    @Headers("Content-Type:application/json")
    @PUT("business/order/delete")
    c_2<BaseResponse<NullBean>> deleteOrder(@HeaderMap Map<String, String> headerMap,
                                                   @Body c0 info);

}
