package com.dx.ybb_driver_android.bean;

/**
 * system/config for sign "vipOpenPrice": the membership price.
 */
public class SystemContentPrice {
    Info vipOpenPrice;

    public Info getVipOpenPrice() {
        return vipOpenPrice;
    }

    public class Info {
        String content;

        public String getContent() {
            return content;
        }
    }
}
