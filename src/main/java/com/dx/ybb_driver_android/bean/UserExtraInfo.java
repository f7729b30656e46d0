/*
 * Holds earnings and order-count figures: BigDecimal for the three amounts dayPriceLog, money and
 * reward, long for the two counts, and a String for commission.
 */
package com.dx.ybb_driver_android.bean;

import java.math.BigDecimal;

public class UserExtraInfo {

    /**
     * commission is text rather than BigDecimal, so combining it with the other amounts needs new
     * BigDecimal(commission). That call throws NumberFormatException on non-numeric text and
     * NullPointerException on null.
     */
    String commission;
    long dayOrderNum;
    BigDecimal dayPriceLog;
    BigDecimal money;
    long orderNum;
    BigDecimal reward;


    public String getCommission() {
        return commission;
    }

    public long getDayOrderNum() {
        return dayOrderNum;
    }

    public BigDecimal getDayPriceLog() {
        return dayPriceLog;
    }

    public BigDecimal getMoney() {
        return money;
    }

    public long getOrderNum() {
        return orderNum;
    }

    public BigDecimal getReward() {
        return reward;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public void setDayOrderNum(long dayOrderNum) {
        this.dayOrderNum = dayOrderNum;
    }

    public void setDayPriceLog(BigDecimal dayPriceLog) {
        this.dayPriceLog = dayPriceLog;
    }

    public void setMoney(BigDecimal money) {
        this.money = money;
    }

    public void setOrderNum(long orderNum) {
        this.orderNum = orderNum;
    }

    public void setReward(BigDecimal reward) {
        this.reward = reward;
    }
}
