/*
 * Holds a day's order count and a text entry. The Long count is null until set, so unboxing it
 * before then throws.
 */
package com.dx.ybb_driver_android.bean;

public class DayInfo {
    Long dayOrderNum;
    String dayPriceLog;

    public Long getDayOrderNum() {
        return dayOrderNum;
    }

    public String getDayPriceLog() {
        return dayPriceLog;
    }

    public void setDayOrderNum(Long dayOrderNum) {
        this.dayOrderNum = dayOrderNum;
    }

    public void setDayPriceLog(String dayPriceLog) {
        this.dayPriceLog = dayPriceLog;
    }
}
