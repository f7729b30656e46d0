/*
 * Binds WholeSettingActivity: the version and tip text views are looked up in source and stored in
 * its fields, and the four clickable entries (cancellation, personal info, logout, password) each
 * get a debounced listener calling the activity's single onClick, which switches on the view id.
 * unbind may run once; it nulls the fields, detaches all four listeners, and a second call throws
 * IllegalStateException.
 */
package com.dx.ybb_driver_android.me;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx.ybb_driver_android.R;

public class WholeSettingActivity_ViewBinding implements Unbinder {
  private WholeSettingActivity target;

  /**
   * Each clickable view is kept so unbind can clear its listener.
   */
  private View zxView;

  private View logoutView;

  private View personInfoView;

  private View passwordView;

  public WholeSettingActivity_ViewBinding(final WholeSettingActivity target, View source) {
    this.target = target;

    View view;
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'versionTv'", TextView.class);
    target.tipView = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tipView'", TextView.class);
    // A missing id here makes Utils fail during binding rather than when the entry is tapped.
    view = Utils.findRequiredView(source, R.id.layout_zx, "method 'onClick'");
    zxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_personinfo, "method 'onClick'");
    personInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_loginout, "method 'onClick'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_updatepsword, "method 'onClick'");
    passwordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    WholeSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the clean-up so a repeated call fails at the check above.
    this.target = null;

    target.versionTv = null;
    target.tipView = null;

    zxView.setOnClickListener(null);
    zxView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    personInfoView.setOnClickListener(null);
    personInfoView = null;
    passwordView.setOnClickListener(null);
    passwordView = null;
  }
}
