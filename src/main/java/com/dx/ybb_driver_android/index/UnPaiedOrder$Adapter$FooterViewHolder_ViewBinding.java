/*
 * Looks up the eight footer views by id inside the row view and stores them on the footer holder,
 * then releases them in unbind. Each lookup is required. A footer layout missing any of these ids
 * fails while the holder is being built, not later when the footer is filled.
 */
package com.dx.ybb_driver_android.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx.ybb_driver_android.R;

public class UnPaiedOrder$Adapter$FooterViewHolder_ViewBinding implements Unbinder {
   private UnPaiedOrder.Adapter.FooterViewHolder target;

   public UnPaiedOrder$Adapter$FooterViewHolder_ViewBinding(UnPaiedOrder.Adapter.FooterViewHolder target, View source) {
      this.target = target;
      target.orderNoTv = Utils.findRequiredViewAsType(source, R.id.tv_orderno, "field 'orderNoTv'", TextView.class);
      target.priceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'priceTv'", TextView.class);
      target.prePriceTv = Utils.findRequiredViewAsType(source, R.id.tv_preprice, "field 'prePriceTv'", TextView.class);
      target.linkmanTv = Utils.findRequiredViewAsType(source, R.id.tv_linkman, "field 'linkmanTv'", TextView.class);
      target.linkPhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_linkphone, "field 'linkPhoneTv'", TextView.class);
      // The copy icon is the only image view here. The holder attaches its clipboard click
      // listener to it each time the footer is bound.
      target.copyIv = Utils.findRequiredViewAsType(source, R.id.iv_copy, "field 'copyIv'", ImageView.class);
      target.linkmanEndTv = Utils.findRequiredViewAsType(source, R.id.tv_linkman_end, "field 'linkmanEndTv'", TextView.class);
      target.linkPhoneEndTv = Utils.findRequiredViewAsType(source, R.id.tv_linkphone_end, "field 'linkPhoneEndTv'", TextView.class);
   }

   @Override
   public void unbind() {
      UnPaiedOrder.Adapter.FooterViewHolder target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // Nulling the stored target first is what sends any later unbind call into the exception
         // branch above.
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
}
