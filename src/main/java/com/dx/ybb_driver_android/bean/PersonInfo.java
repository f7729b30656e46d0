/*
 * Carries a person's profile as seven String fields, each with a plain getter and setter that
 * store and return the value unchanged, with no validation or formatting.
 */
package com.dx.ybb_driver_android.bean;

public class PersonInfo {

    String email;
    String niackName;
    String idCard;
    String phone;
    String avatar;
    /**
     * workstatus and checkStatus are held as text, so matching them against a code means string
     * equality. When unset they are null, not a default value.
     */
    String workstatus;
    String checkStatus;


    public String getAvatar() {
        return avatar;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public String getEmail() {
        return email;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getNiackName() {
        return niackName;
    }

    public String getPhone() {
        return phone;
    }

    public String getWorkstatus() {
        return workstatus;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setNiackName(String niackName) {
        this.niackName = niackName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setWorkstatus(String workstatus) {
        this.workstatus = workstatus;
    }
}
