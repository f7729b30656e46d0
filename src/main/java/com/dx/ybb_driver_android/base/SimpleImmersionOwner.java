/*
 * Declares two methods for implementers to supply: an initialisation step and an on/off flag.
 */
package com.dx.ybb_driver_android.base;

public interface SimpleImmersionOwner {

    void initImmersionBar();

    boolean immersionBarEnabled();
}
