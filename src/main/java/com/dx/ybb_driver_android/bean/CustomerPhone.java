/*
 * Holds a single service telephone string behind a getter and setter, with no validation.
 */
package com.dx.ybb_driver_android.bean;

public class CustomerPhone {
    String serviceTelephone;

    public String getServiceTelephone() {
        return serviceTelephone;
    }

    public void setServiceTelephone(String serviceTelephone) {
        this.serviceTelephone = serviceTelephone;
    }
}
