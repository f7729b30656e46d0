/*
 * Holds four text values for an invite: amount, num, selfCode and url. amount and num stay as
 * strings, so arithmetic on them needs parsing first. Each value is null until set.
 */
package com.dx.ybb_driver_android.bean;

public class InviteCode {
    String amount,num,selfCode,url;

    public String getAmount() {
        return amount;
    }

    public String getNum() {
        return num;
    }

    public String getSelfCode() {
        return selfCode;
    }

    public String getUrl() {
        return url;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setSelfCode(String selfCode) {
        this.selfCode = selfCode;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
