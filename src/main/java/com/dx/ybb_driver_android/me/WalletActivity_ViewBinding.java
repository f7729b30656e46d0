/*
 * Binds WalletActivity's title bar and amount text from source and sends debounced taps on tv_cash
 * to its onClick; unbind, allowed once, nulls those fields and detaches the listener, and a second
 * call throws IllegalStateException.
 */
package com.dx.ybb_driver_android.me;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx.ybb_driver_android.R;
import com.dx.ybb_driver_android.widget.TitleBar;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  /**
   * Held only so unbind can remove the listener set on it.
   */
  private View cashView;

  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
    target.amountTv = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'amountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cash, "method 'onClick'");
    cashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    WalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.amountTv = null;

    cashView.setOnClickListener(null);
    cashView = null;
  }
}
