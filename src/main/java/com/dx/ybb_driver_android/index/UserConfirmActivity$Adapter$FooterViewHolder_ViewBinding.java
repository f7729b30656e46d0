/*
 * Fills the footer row holder's fields by looking up views by id in the row view passed to the
 * constructor: the order number, both price views, the start and end contact names and phones, and
 * the copy icon. Every lookup is required, so a layout that lacks one of these ids, or holds the
 * wrong view type under it, fails at construction. unbind drops the holder reference first and
 * then nulls all eight fields. A second unbind throws IllegalStateException because the reference
 * is already gone.
 */
package com.dx.ybb_driver_android.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx.ybb_driver_android.R;

public class UserConfirmActivity$Adapter$FooterViewHolder_ViewBinding implements Unbinder {
  private UserConfirmActivity.Adapter.FooterViewHolder target;

  public UserConfirmActivity$Adapter$FooterViewHolder_ViewBinding(
      UserConfirmActivity.Adapter.FooterViewHolder target, View source) {
    this.target = target;

    target.orderNoTv = Utils.findRequiredViewAsType(source, R.id.tv_orderno, "field 'orderNoTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'priceTv'", TextView.class);
    target.prePriceTv = Utils.findRequiredViewAsType(source, R.id.tv_preprice, "field 'prePriceTv'", TextView.class);
    target.linkmanTv = Utils.findRequiredViewAsType(source, R.id.tv_linkman, "field 'linkmanTv'", TextView.class);
    target.linkPhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_linkphone, "field 'linkPhoneTv'", TextView.class);
    target.linkmanEndTv = Utils.findRequiredViewAsType(source, R.id.tv_linkman_end, "field 'linkmanEndTv'", TextView.class);
    target.linkPhoneEndTv = Utils.findRequiredViewAsType(source, R.id.tv_linkphone_end, "field 'linkPhoneEndTv'", TextView.class);
    // Only the icon is bound here; its click listener is set by the adapter each time the footer
    // is bound.
    target.copyIv = Utils.findRequiredViewAsType(source, R.id.iv_copy, "field 'copyIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    UserConfirmActivity.Adapter.FooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderNoTv = null;
    target.priceTv = null;
    target.prePriceTv = null;
    target.linkmanTv = null;
    target.linkPhoneTv = null;
    target.linkmanEndTv = null;
    target.linkPhoneEndTv = null;
    target.copyIv = null;
  }
}
