package com.dx.ybb_driver_android.bean;

/**
 * Upload result: src is the path of the stored file, relative to ApiConfig.imageBaseUrl.
 */
public class FileResponse {
    String src;

    public String getSrc() {
        return src;
    }
}
