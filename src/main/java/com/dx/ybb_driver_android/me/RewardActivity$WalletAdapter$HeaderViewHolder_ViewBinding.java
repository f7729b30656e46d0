/*
 * Binds the header row's amount text view into a RewardActivity.WalletAdapter.HeaderViewHolder,
 * which onBindViewHolder later fills with the commission. Unbind clears the field and the stored
 * target, so each binding can be released once, and a repeat call throws IllegalStateException.
 */
package com.dx.ybb_driver_android.me;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx.ybb_driver_android.R;

public class RewardActivity$WalletAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private RewardActivity.WalletAdapter.HeaderViewHolder target;

  public RewardActivity$WalletAdapter$HeaderViewHolder_ViewBinding(
      RewardActivity.WalletAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.amountTv = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'amountTv'", TextView.class);
  }

  @Override
  public void unbind() {
    RewardActivity.WalletAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amountTv = null;
  }
}
