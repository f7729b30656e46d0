/*
 * Callbacks a presenter uses to reach its screen, context and loading indicator.
 */
package com.dx.ybb_driver_android.base;

import android.content.Context;

public interface BaseView {

    void finishActivity();

    Context getContext();

    void showProgress();

    void hideProgress();
}
