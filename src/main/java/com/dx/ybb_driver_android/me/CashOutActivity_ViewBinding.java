/*
 * Attaches a debouncing click listener to the bank row that forwards taps to
 * CashOutActivity.onClick; there are no field bindings, so unbind only detaches that listener.
 */
package com.dx.ybb_driver_android.me;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx.ybb_driver_android.R;

public class CashOutActivity_ViewBinding implements Unbinder {
  private CashOutActivity target;

  /**
   * Held only so unbind can clear the listener from this row.
   */
  private View bankLayoutView;

  public CashOutActivity_ViewBinding(CashOutActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_bank, "method 'onClick'");
    bankLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CashOutActivity target = this.target;
    // A null target marks an already-unbound binding, so a repeat call throws here before touching
    // bankLayoutView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    bankLayoutView.setOnClickListener(null);
    bankLayoutView = null;
  }
}
