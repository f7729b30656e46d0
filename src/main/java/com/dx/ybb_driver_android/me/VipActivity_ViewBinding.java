/*
 * Binds VipActivity's views: the constructor looks up the title bar, list, checkbox and tip text
 * in source and stores them in the activity's fields, failing through Utils if one is missing, and
 * routes debounced taps on the buy view to the activity's onClick. unbind reverses this once,
 * clearing the fields and detaching the listener; a second call throws IllegalStateException.
 */
package com.dx.ybb_driver_android.me;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx.ybb_driver_android.R;
import com.dx.ybb_driver_android.widget.TitleBar;

public class VipActivity_ViewBinding implements Unbinder {
  private VipActivity target;

  /**
   * Kept only so unbind can detach the click listener set on it.
   */
  private View buyView;

  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tipCb = Utils.findRequiredViewAsType(source, R.id.cb_tip, "field 'tipCb'", CheckBox.class);
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tipTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onClick'");
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    VipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the clean-up so a repeated unbind fails at the check above.
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.tipCb = null;
    target.tipTv = null;

    buyView.setOnClickListener(null);
    buyView = null;
  }
}
