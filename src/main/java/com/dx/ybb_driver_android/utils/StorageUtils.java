/*
 * Returns the path of a base directory for files: the external storage root when the medium is
 * mounted, otherwise the system root directory.
 */
package com.dx.ybb_driver_android.utils;

import android.os.Environment;

import java.io.File;

public class StorageUtils {
    // Environment.getExternalStorageState()
    // `Environment.MEDIA_MOUNTED`的英文意思
    // 是“介质被挂载”
    public static String getStoragePath() {
        // 首先获取当前的外部存储状态
        String externalStorageState = Environment.getExternalStorageState();
        // 存放根目录的File对象
        File mediaStorageDir;
        // 检查外部存储是否可用并已挂载
        if (externalStorageState.equals(Environment.MEDIA_MOUNTED)) {
            // 如果外部存储已挂载，则使用外部存储的根目录
            mediaStorageDir = Environment.getExternalStorageDirectory();
        } else {
            // 如果外部存储不可用，则使用系统根目录
            mediaStorageDir = Environment.getRootDirectory();
        }
        return mediaStorageDir.toString();
    }
}
