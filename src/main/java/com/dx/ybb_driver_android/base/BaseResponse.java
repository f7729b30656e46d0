package com.dx.ybb_driver_android.base;

/**
 * Envelope of every server reply. Codes 200 and 0 mean success; a reply without a code reads as 0.
 */
public class BaseResponse<T> {
    int code;
    String msg;
    T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
