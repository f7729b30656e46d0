/*
 * Groups four image limits, a maximum and a minimum each for load and unload, and each is an inner
 * Info object wrapping one text value. Info is a non-static inner class, so it is created from an
 * ImageNum instance.
 */
package com.dx.ybb_driver_android.bean;

public class ImageNum {
    Info orderLoadImgMax,orderLoadImgMin,orderUnloadImgMax,orderUnloadImgMin;

    public Info getOrderLoadImgMax() {
        return orderLoadImgMax;
    }

    public Info getOrderLoadImgMin() {
        return orderLoadImgMin;
    }

    public Info getOrderUnloadImgMax() {
        return orderUnloadImgMax;
    }

    public Info getOrderUnloadImgMin() {
        return orderUnloadImgMin;
    }

    public void setOrderLoadImgMax(Info orderLoadImgMax) {
        this.orderLoadImgMax = orderLoadImgMax;
    }

    public void setOrderLoadImgMin(Info orderLoadImgMin) {
        this.orderLoadImgMin = orderLoadImgMin;
    }

    public void setOrderUnloadImgMax(Info orderUnloadImgMax) {
        this.orderUnloadImgMax = orderUnloadImgMax;
    }

    public void setOrderUnloadImgMin(Info orderUnloadImgMin) {
        this.orderUnloadImgMin = orderUnloadImgMin;
    }

    /**
     * content is a String, so any numeric minimum or maximum must be parsed by whoever reads it;
     * nothing here does so.
     */
    public class Info {

        String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
