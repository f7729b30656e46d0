/*
 * Holds the details of one available app version as five strings and two ints, each with a plain
 * getter and setter and no validation.
 */
package com.dx.ybb_driver_android.bean;

public class UpdateInfo {

    String apkSize;
    String contents;
    String downloadAddress;
    /**
     * isForce and status are primitive ints that read 0 when unset, and no method maps them to
     * named states.
     */
    int isForce;
    int status;
    /**
     * versionCode is a string, so comparing it with another version needs parsing, because string
     * order puts "10" before "9".
     */
    String versionCode;
    String versionName;

    public String getApkSize() {
        return apkSize;
    }

    public String getContents() {
        return contents;
    }

    public String getDownloadAddress() {
        return downloadAddress;
    }

    public int getIsForce() {
        return isForce;
    }

    public int getStatus() {
        return status;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setApkSize(String apkSize) {
        this.apkSize = apkSize;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public void setDownloadAddress(String downloadAddress) {
        this.downloadAddress = downloadAddress;
    }

    public void setIsForce(int isForce) {
        this.isForce = isForce;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
