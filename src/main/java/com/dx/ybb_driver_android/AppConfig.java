/*
 * Static app-wide settings: the notice page addresses, the WeChat app id, and two preference keys,
 * of which tokenKey is read by SplashActivity to pick the first screen.
 */
package com.dx.ybb_driver_android;

public class AppConfig {
    public static String privacyUrl = "https://web.company.example/notice/privacy.html";
    public static String agreementUrl = "https://web.company.example/notice/agreement.html";
    public static String svipUrl = "https://web.company.example/notice/svip.html";

    //appId申请到的微信appid
    public static String wxAppId = "YOUR_WECHAT_APP_ID";

    public static String tokenKey = "TOKEN_YBB_DRIVER";

    public static String policyKey = "ISAGREEPOLICY";
}
