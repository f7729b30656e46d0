/*
 * Offers a single check that presenters call before each request to decide whether to skip it.
 */
package com.dx.ybb_driver_android.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求频率控制工具类
 */
public class RequestThrottle {
    
    private static Map<String, Long> lastRequestTimes = new HashMap<>();
    
    /**
     * 检查是否应跳过本次请求
     * @return true=跳过本次请求；当前总是返回 false
     */
    public static boolean isRequestThrottled() {
        return false;
    }

}
