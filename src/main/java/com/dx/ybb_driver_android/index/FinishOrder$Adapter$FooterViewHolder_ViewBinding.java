/*
 * Connects FinishOrder's footer row holder to its eight views. ButterKnife.bind in
 * FooterViewHolder's constructor creates this binder. Its constructor finds each view in the row's
 * layout and stores it in the holder's package-visible field. unbind reverses that by nulling the
 * fields and forgetting the holder.
 */
package com.dx.ybb_driver_android.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx.ybb_driver_android.R;

public class FinishOrder$Adapter$FooterViewHolder_ViewBinding implements Unbinder {
  private FinishOrder.Adapter.FooterViewHolder target;

  public FinishOrder$Adapter$FooterViewHolder_ViewBinding(
      FinishOrder.Adapter.FooterViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the inflated layout or the view is
    // not of the given class; the quoted text names the field in that error.
    target.orderNoTv = Utils.findRequiredViewAsType(source, R.id.tv_orderno, "field 'orderNoTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'priceTv'", TextView.class);
    target.prePriceTv = Utils.findRequiredViewAsType(source, R.id.tv_preprice, "field 'prePriceTv'", TextView.class);
    target.linkmanTv = Utils.findRequiredViewAsType(source, R.id.tv_linkman, "field 'linkmanTv'", TextView.class);
    target.linkPhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_linkphone, "field 'linkPhoneTv'", TextView.class);
    target.copyIv = Utils.findRequiredViewAsType(source, R.id.iv_copy, "field 'copyIv'", ImageView.class);
    target.linkmanEndTv = Utils.findRequiredViewAsType(source, R.id.tv_linkman_end, "field 'linkmanEndTv'", TextView.class);
    target.linkPhoneEndTv = Utils.findRequiredViewAsType(source, R.id.tv_linkphone_end, "field 'linkPhoneEndTv'", TextView.class);
  }

  @Override
  public void unbind() {
    FinishOrder.Adapter.FooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind hits the check above.
    this.target = null;

    target.orderNoTv = null;
    target.priceTv = null;
    target.prePriceTv = null;
    target.linkmanTv = null;
    target.linkPhoneTv = null;
    target.copyIv = null;
    target.linkmanEndTv = null;
    target.linkPhoneEndTv = null;
  }
}
