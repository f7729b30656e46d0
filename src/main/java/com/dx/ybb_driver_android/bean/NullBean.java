/*
 * Declares a class with no fields or methods, so an instance carries no data.
 */
package com.dx.ybb_driver_android.bean;

public class NullBean {
}
