/*
 * Binds the footer row's tv_ok view into a RewardActivity.WalletAdapter.FooterHolder and clears it
 * on unbind. The lookup throws if tv_ok is missing or is not a TextView. Unbind nulls the stored
 * target first, so calling it twice throws.
 */
package com.dx.ybb_driver_android.me;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx.ybb_driver_android.R;

public class RewardActivity$WalletAdapter$FooterHolder_ViewBinding implements Unbinder {
  private RewardActivity.WalletAdapter.FooterHolder target;

  public RewardActivity$WalletAdapter$FooterHolder_ViewBinding(
      RewardActivity.WalletAdapter.FooterHolder target, View source) {
    this.target = target;

    target.okTv = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'okTv'", TextView.class);
  }

  @Override
  public void unbind() {
    RewardActivity.WalletAdapter.FooterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.okTv = null;
  }
}
