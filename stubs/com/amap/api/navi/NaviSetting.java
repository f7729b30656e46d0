// Stand-in for the AMap navigation SDK: records the privacy consent that the app gives.
package com.amap.api.navi;

import android.content.Context;

public class NaviSetting {
    public static boolean privacyShown;
    public static boolean privacyAgreed;

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }
}
