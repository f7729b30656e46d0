/*
 * Holds small shared helpers: request headers for the API calls, an MD5 hex digest, the app's
 * version name and a text label for each order status number. getRequestHeaders reads the stored
 * token through PreferenceUtils and the version through getAppVersionName, both with the
 * application context, and builds a new map on each call.
 */
package com.dx.ybb_driver_android.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dx.ybb_driver_android.AppConfig;
import com.dx.ybb_driver_android.YbbApplication;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

public class AppUtils {

    private static String toHexString(MessageDigest messageDigest) {
        StringBuilder md5StrBuff = new StringBuilder();
        for (byte byteTmp : messageDigest.digest()) {
            // Each byte gives exactly two hex digits, high nibble first; masking with 0xf undoes
            // sign extension, so byte -1 becomes "ff" and byte 10 becomes "0a", and an MD5 digest
            // yields 32 characters.
            md5StrBuff.append(Integer.toHexString((byteTmp >> 4) & 0xf))
                .append(Integer.toHexString(byteTmp & 0xf));
        }
        return md5StrBuff.toString();
    }
    
    // 获取订单状态文本
    public static String getOrderStatusText(int orderStatus) {
        // Status 9, negative numbers and any other value not listed fall through to the last
        // branch and read as 已取消.
        if (orderStatus == 0) {
            return "待支付";
        } else if (orderStatus == 1) {
            return "待接单";
        } else if (orderStatus == 2) {
            return "待接货";
        } else if (orderStatus == 3) {
            return "待确认";
        } else if (orderStatus == 4) {
            return "运输中";
        } else if (orderStatus == 5) {
            return "待付款";
        } else if (orderStatus == 6) {
            return "待完成";
        } else if (orderStatus == 7) {
            return "待评价";
        } else if (orderStatus == 8) {
            return "已完成";
        } else if (orderStatus == 10) {
            return "卸货中";
        } else {
            return "已取消";
        }
    }
    
    /**
     * 获取当前应用的版本号
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        PackageInfo packageInfo = null;
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        try {
            packageInfo = packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // If the package lookup fails, the method returns the empty string instead of throwing.
        if (null != packageInfo) {
            versionName = packageInfo.versionName;
        }
        return versionName;
    }



    public static HashMap<String, String> getRequestHeaders() {
        HashMap<String, String> map = new HashMap<>();
        // With no token saved, Authorization is sent as an empty string rather than left out.
        map.put("Authorization", PreferenceUtils.getString(YbbApplication.getAppContext(), AppConfig.tokenKey, ""));
        map.put("device", "1");
        map.put("version", getAppVersionName(YbbApplication.getAppContext()));
        return map;
    }

    public static String md5(String string) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so the digest of non-ASCII text
            // depends on that charset.
            messageDigest.update(string.getBytes());
            return toHexString(messageDigest);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }
}
