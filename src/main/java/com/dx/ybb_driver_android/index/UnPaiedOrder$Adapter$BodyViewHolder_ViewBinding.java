/*
 * Binds the body row holder's two text fields to views in the row layout, and clears them on
 * unbind. The holder's constructor creates this binding.
 */
package com.dx.ybb_driver_android.index;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx.ybb_driver_android.R;

public class UnPaiedOrder$Adapter$BodyViewHolder_ViewBinding implements Unbinder {
   private UnPaiedOrder.Adapter.BodyViewHolder target;

   public UnPaiedOrder$Adapter$BodyViewHolder_ViewBinding(UnPaiedOrder.Adapter.BodyViewHolder target, View source) {
      this.target = target;
      target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTv'", TextView.class);
      target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
   }

   @Override
   public void unbind() {
      UnPaiedOrder.Adapter.BodyViewHolder target = this.target;
      // A second unbind finds the target already nulled and throws instead of clearing again, so
      // unbind may run only once per binding.
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.timeTv = null;
         target.titleTv = null;
      }
   }
}
