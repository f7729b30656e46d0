/*
 * Wires CashActivity's two text fields and routes taps on the OK view to its onClick through a
 * debouncing listener; unbind undoes all of it.
 */
package com.dx.ybb_driver_android.me;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx.ybb_driver_android.R;

public class CashActivity_ViewBinding implements Unbinder {
  private CashActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View okView;

  public CashActivity_ViewBinding(CashActivity target, View source) {
    this.target = target;

    target.bankEt = Utils.findRequiredViewAsType(source, R.id.et_bank, "field 'bankEt'", EditText.class);
    target.accountEt = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'accountEt'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    okView = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a rapid double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bankEt = null;
    target.accountEt = null;

    // Removing the listener stops a late tap from calling onClick on an activity whose fields are
    // now null.
    okView.setOnClickListener(null);
    okView = null;
  }
}
