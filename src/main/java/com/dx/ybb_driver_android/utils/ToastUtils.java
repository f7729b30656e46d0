/*
 * Shows a short toast through the context in ContextHolder, so setContext must have run first.
 */
package com.dx.ybb_driver_android.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void showToast(String message) {
        Context context = ContextHolder.getInstance().context;
        Toast toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        toast.setText(message);
        toast.show();
    }
}
