/*
 * Binds PrivacyPolicyTipActivity's text field and sends taps on the disagree and agree views to
 * its single onClick, which tells them apart by view id. unbind clears the field, detaches both
 * listeners and throws if it is called a second time.
 */
package com.dx.ybb_driver_android.index;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx.ybb_driver_android.R;

public class PrivacyPolicyTipActivity_ViewBinding implements Unbinder {
  private PrivacyPolicyTipActivity target;

  /**
   * Both clicked views are kept so that unbind can remove the listeners set here.
   */
  private View disagreeView;

  private View agreeView;

  public PrivacyPolicyTipActivity_ViewBinding(final PrivacyPolicyTipActivity target, View source) {
    this.target = target;

    View view;
    // Throws if tv_content is absent or is not a TextView.
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'contentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_disagree, "method 'onClick'");
    disagreeView = view;
    // Debouncing drops rapid repeat taps, so one burst does not run the finishing logic in onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "method 'onClick'");
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PrivacyPolicyTipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTv = null;

    disagreeView.setOnClickListener(null);
    disagreeView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;
  }
}
