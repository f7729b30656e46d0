/*
 * Fills LoginActivity's tipView, phoneEt, pswordEt and tipCb fields by view id. It also routes
 * clicks on the register, login and forget views to target.onClick through debouncing listeners.
 * References to those three clickable views are kept so unbind can detach their listeners. unbind
 * nulls every field and may be called only once.
 */
package com.dx.ybb_driver_android;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept only so unbind can remove the listener; the same holds for loginView and forgetView.
   */
  private View registerView;

  private View loginView;

  private View forgetView;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.tipView = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tipView'", TextView.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'phoneEt'", EditText.class);
    target.pswordEt = Utils.findRequiredViewAsType(source, R.id.et_psword, "field 'pswordEt'", EditText.class);
    target.tipCb = Utils.findRequiredViewAsType(source, R.id.cb_tip, "field 'tipCb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_regiser, "method 'onClick'");
    registerView = view;
    // DebouncingOnClickListener drops a click that arrives right after one it has just handled, so
    // a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'onClick'");
    forgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tipView = null;
    target.phoneEt = null;
    target.pswordEt = null;
    target.tipCb = null;

    // Listeners are cleared because each holds the final target reference, which would keep the
    // activity reachable from its views.
    registerView.setOnClickListener(null);
    registerView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    forgetView.setOnClickListener(null);
    forgetView = null;
  }
}
