/*
 * Holds one int level, which reads 0 until set because it is a primitive.
 */
package com.dx.ybb_driver_android.bean;

public class IsVipBean {
    int level;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
