/*
 * Holds one event entry as two strings, an operation text and its time. Both are null until set,
 * and neither is parsed here.
 */
package com.dx.ybb_driver_android.bean;

public class OrderEvent {
    String optContent,optTime;

    public String getOptContent() {
        return optContent;
    }

    public String getOptTime() {
        return optTime;
    }

    public void setOptContent(String optContent) {
        this.optContent = optContent;
    }

    public void setOptTime(String optTime) {
        this.optTime = optTime;
    }
}
