/*
 * Holds the server URLs and the on-device folder paths the app uses; the URLs are mutable statics,
 * while the folder paths are final and computed once when the class loads.
 */
package com.dx.ybb_driver_android.api;

import com.dx.ybb_driver_android.utils.StorageUtils;

import java.io.File;

public class ApiConfig {

    public static String driverBaseUrl = "https://driver.logistics.example/";

    public static String imageBaseUrl = "https://image.logistics.example";

    /**
     * This is built from imageBaseUrl when the class loads, so a later change to imageBaseUrl does
     * not change it.
     */
    public static String uploadUrl = imageBaseUrl + "/group1/upload";

    public static String socketUrl = "wss://socket.example/wss/websocket/";

    public static final String appDir = StorageUtils.getStoragePath()+ File.separator+"YbbDriver";

    public static final String permissionDir = appDir + File.separator + "permission"+ File.separator;

    public static final String cropImagesDir = appDir+File.separator+"CropImages"+File.separator;

    public static final String imagesDir = appDir+File.separator+"Images"+File.separator;

    public static final String downloadDir = appDir+File.separator+"Download"+File.separator;

}
