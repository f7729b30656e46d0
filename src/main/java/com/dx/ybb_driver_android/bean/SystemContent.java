package com.dx.ybb_driver_android.bean;

/**
 * system/config for sign "vipOpenTime": the membership term in years.
 */
public class SystemContent {
    Info vipOpenTime;

    public Info getVipOpenTime() {
        return vipOpenTime;
    }

    public class Info {
        String content;

        public String getContent() {
            return content;
        }
    }
}
