/*
 * Keeps one lazily created holder whose public context field starts null; setContext must run
 * before readers such as ToastUtils use it.
 */
package com.dx.ybb_driver_android.utils;

import android.content.Context;

public class ContextHolder {
    public Context context;
    
    private static ContextHolder instance;
    
    private ContextHolder() {}
    
    public static ContextHolder getInstance() {
        if (instance == null) {
            instance = new ContextHolder();
        }
        return instance;
    }
    
    public void setContext(Context context) {
        this.context = context;
    }
}
