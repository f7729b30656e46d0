/*
 * Binds PswordActivity's three password fields and routes clicks on the tv_ok button to its
 * onClick. On unbind it clears the fields and detaches that listener.
 */
package com.dx.ybb_driver_android.me;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx.ybb_driver_android.R;

public class PswordActivity_ViewBinding implements Unbinder {
  private PswordActivity target;

  /**
   * The button is kept here so unbind can remove its listener; the activity has no field for it.
   */
  private View okView;

  public PswordActivity_ViewBinding(final PswordActivity target, View source) {
    this.target = target;

    target.prePswordEt = Utils.findRequiredViewAsType(source, R.id.et_psword_pre, "field 'prePswordEt'", EditText.class);
    target.pswordEt = Utils.findRequiredViewAsType(source, R.id.et_psword, "field 'pswordEt'", EditText.class);
    target.rePswordEt = Utils.findRequiredViewAsType(source, R.id.et_psword_re, "field 'rePswordEt'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    okView = view;
    // DebouncingOnClickListener drops clicks that come right after one it has accepted, so a quick
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prePswordEt = null;
    target.pswordEt = null;
    target.rePswordEt = null;

    // Removing the listener stops later taps from reaching an activity whose fields are already
    // null.
    okView.setOnClickListener(null);
    okView = null;
  }
}
