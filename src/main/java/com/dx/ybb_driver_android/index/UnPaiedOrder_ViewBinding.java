/*
 * Binds the activity's list view and routes taps on tv_ensure to the activity's onClick. unbind
 * clears the list field, detaches that listener and drops the stored button view.
 */
package com.dx.ybb_driver_android.index;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx.ybb_driver_android.R;

public class UnPaiedOrder_ViewBinding implements Unbinder {
   private UnPaiedOrder target;

   private View ensureView;

   public UnPaiedOrder_ViewBinding(final UnPaiedOrder target, View source) {
      this.target = target;
      target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);

      // The source parameter is reused to hold the ensure button. ensureView keeps it so unbind
      // can remove the listener.
      source = Utils.findRequiredView(source, R.id.tv_ensure, "method 'onClick'");
      ensureView = source;
      // DebouncingOnClickListener ignores further clicks until the next frame, so a quick double
      // tap reaches onClick once.
      source.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View view) {
            target.onClick(view);
         }
      });
   }

   @Override
   public void unbind() {
      UnPaiedOrder target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.recyclerView = null;
         // The listener is removed before the reference is dropped, so the button no longer holds
         // a link back to the activity.
         ensureView.setOnClickListener(null);
         ensureView = null;
      }
   }
}
