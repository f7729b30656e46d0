package com.dx.ybb_driver_android.base;

import java.io.Serializable;

/**
 *
 * 基类Bean
 */
public abstract class BaseBean implements Serializable {

}
