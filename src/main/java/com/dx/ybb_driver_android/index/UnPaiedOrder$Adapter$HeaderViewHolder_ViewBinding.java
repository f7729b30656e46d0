/*
 * Connects the header holder's text fields, dial icon and photo container to their views by id,
 * and undoes that in unbind. tv_title and tv_time are the same ids the body row uses, resolved
 * here within the header layout's own view tree.
 */
package com.dx.ybb_driver_android.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx.ybb_driver_android.R;

public class UnPaiedOrder$Adapter$HeaderViewHolder_ViewBinding implements Unbinder {
   private UnPaiedOrder.Adapter.HeaderViewHolder target;

   public UnPaiedOrder$Adapter$HeaderViewHolder_ViewBinding(UnPaiedOrder.Adapter.HeaderViewHolder target, View source) {
      this.target = target;
      target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
      target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
      target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTv'", TextView.class);
      // The phone field comes from tv_phone_driver, while the header fills it with the end
      // contact's telephone.
      target.phoneTv = Utils.findRequiredViewAsType(source, R.id.tv_phone_driver, "field 'phoneTv'", TextView.class);
      target.startTv = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'startTv'", TextView.class);
      target.endTv = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'endTv'", TextView.class);
      target.dialIv = Utils.findRequiredViewAsType(source, R.id.iv_dial, "field 'dialIv'", ImageView.class);
      // picLayout is bound as a LinearLayout, so the layout_pic view in the header layout must be
      // that type or the lookup's type check fails.
      target.picLayout = Utils.findRequiredViewAsType(source, R.id.layout_pic, "field 'picLayout'", LinearLayout.class);
   }

   @Override
   public void unbind() {
      UnPaiedOrder.Adapter.HeaderViewHolder target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // Clearing the stored target before the fields turns a repeated unbind into the exception
         // above.
         this.target = null;
         target.titleTv = null;
         target.nameTv = null;
         target.timeTv = null;
         target.phoneTv = null;
         target.startTv = null;
         target.endTv = null;
         target.dialIv = null;
         target.picLayout = null;
      }
   }
}
