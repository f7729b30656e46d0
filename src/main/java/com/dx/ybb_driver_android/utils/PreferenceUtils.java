/*
 * Reads, writes and removes strings in the private "config" SharedPreferences file. The first call
 * caches that file in a static field from the context it was given, and later calls reuse it
 * whatever context they pass.
 */
package com.dx.ybb_driver_android.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {
    private static SharedPreferences preferences;

    //获取值
    public static String getString(Context context, String key, String defaultValue) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        return preferences.getString(key, defaultValue);
    }

    //设置值
    public static void putString(Context context,String key, String value) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        // commit() writes before returning, so the value is stored when the call ends; its boolean
        // result is not checked.
        preferences.edit().putString(key, value).commit();
    }

    //移除值
    public static void remove(Context context,String key) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        preferences.edit().remove(key).commit();
    }
}
