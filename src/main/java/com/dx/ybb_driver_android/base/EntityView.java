/*
 * Adds a typed response callback, keyed by request code, to BaseView.
 */
package com.dx.ybb_driver_android.base;

/**
 * 所有使用Presenter的 View都需要泛型 Api实体类
 */
public interface EntityView<M> extends BaseView  {
    void response(int requestCode, M model);

}
