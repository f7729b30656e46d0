// Stand-in for the AMap navigation SDK: records whether the app agreed to the privacy terms.
package com.amap.api.navi;

import android.content.Context;

public class NaviSetting {
    public static boolean privacyAgreed;

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }
}
