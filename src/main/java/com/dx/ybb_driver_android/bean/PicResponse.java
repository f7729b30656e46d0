/*
 * Groups two image entries, jiehuo of type Load and xiehuo of type UnLoad, each holding one
 * orderImg string. Both inner classes are non-static, so each instance needs an enclosing
 * PicResponse.
 */
package com.dx.ybb_driver_android.bean;

public class PicResponse {

    Load jiehuo;
    /**
     * xiehuo is public while jiehuo is package-private, so code outside the package can read or
     * replace xiehuo directly without going through the setter.
     */
    public UnLoad xiehuo;

    public Load getJiehuo() {
        return jiehuo;
    }

    public UnLoad getXiehuo() {
        return xiehuo;
    }

    public void setJiehuo(Load jiehuo) {
        this.jiehuo = jiehuo;
    }

    public void setXiehuo(UnLoad xiehuo) {
        this.xiehuo = xiehuo;
    }

    public class UnLoad {

        String orderImg;

        public String getOrderImg() {
            return orderImg;
        }

        public void setOrderImg(String orderImg) {
            this.orderImg = orderImg;
        }
    }

    public class Load {

        String orderImg;

        public String getOrderImg() {
            return orderImg;
        }

        public void setOrderImg(String orderImg) {
            this.orderImg = orderImg;
        }
    }
}
