/*
 * Connects ResetPswordActivity's annotated fields and click handler to the views of its layout.
 * The constructor looks up each view by id, casts it into the matching field, and routes clicks on
 * the four clickable views to target.onClick. The clickable views are kept in fields so unbind can
 * detach their listeners before clearing every reference. Unbind may run only once.
 */
package com.dx.ybb_driver_android;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx.ybb_driver_android.widget.CountDownTextView;

public class ResetPswordActivity_ViewBinding implements Unbinder {
  private ResetPswordActivity target;

  private View vertiferTvView;

  private View regiserView;

  private View clearPhoneView;

  private View clearVertiferView;

  public ResetPswordActivity_ViewBinding(final ResetPswordActivity target, View source) {
    this.target = target;

    View view;
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'phoneEt'", EditText.class);
    target.vertiferEt = Utils.findRequiredViewAsType(source, R.id.et_vertifer, "field 'vertiferEt'", EditText.class);
    // The code button is both a field and a click target, so it is found once and then cast. A
    // missing view or a wrong type fails here, with the quoted description in the error message.
    view = Utils.findRequiredView(source, R.id.tv_vertifer, "field 'vertiferTv' and method 'onClick'");
    target.vertiferTv = Utils.castView(view, R.id.tv_vertifer, "field 'vertiferTv'", CountDownTextView.class);
    vertiferTvView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pswordEt = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'pswordEt'", EditText.class);
    target.rePswordEt = Utils.findRequiredViewAsType(source, R.id.et_repassword, "field 'rePswordEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_regiser, "method 'onClick'");
    regiserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_phone, "method 'onClick'");
    clearPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_vertifer, "method 'onClick'");
    clearVertiferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResetPswordActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because the first one set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEt = null;
    target.vertiferEt = null;
    target.vertiferTv = null;
    target.pswordEt = null;
    target.rePswordEt = null;

    // Detaching the listeners releases the anonymous listeners, which each capture a reference to
    // the activity.
    vertiferTvView.setOnClickListener(null);
    vertiferTvView = null;
    regiserView.setOnClickListener(null);
    regiserView = null;
    clearPhoneView.setOnClickListener(null);
    clearPhoneView = null;
    clearVertiferView.setOnClickListener(null);
    clearVertiferView = null;
  }
}
