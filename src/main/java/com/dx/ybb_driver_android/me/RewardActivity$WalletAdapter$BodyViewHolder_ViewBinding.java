/*
 * Wires the three views of a withdrawal-option row into a
 * RewardActivity.WalletAdapter.BodyViewHolder and later clears them. The constructor looks up each
 * id in the row view and stores it in the holder's field, and unbind drops those references.
 */
package com.dx.ybb_driver_android.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx.ybb_driver_android.R;

public class RewardActivity$WalletAdapter$BodyViewHolder_ViewBinding implements Unbinder {
  private RewardActivity.WalletAdapter.BodyViewHolder target;

  public RewardActivity$WalletAdapter$BodyViewHolder_ViewBinding(
      RewardActivity.WalletAdapter.BodyViewHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.mainCb = Utils.findRequiredViewAsType(source, R.id.cb_main, "field 'mainCb'", ImageView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.view_item, "field 'container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RewardActivity.WalletAdapter.BodyViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.mainCb = null;
    target.container = null;
  }
}
