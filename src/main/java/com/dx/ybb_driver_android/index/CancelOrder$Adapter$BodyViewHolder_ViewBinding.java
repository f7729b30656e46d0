/*
 * Connects a CancelOrder body-row holder to its time and title text views by id and releases both
 * on unbind.
 */
package com.dx.ybb_driver_android.index;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx.ybb_driver_android.R;

public class CancelOrder$Adapter$BodyViewHolder_ViewBinding implements Unbinder {
  private CancelOrder.Adapter.BodyViewHolder target;

  public CancelOrder$Adapter$BodyViewHolder_ViewBinding(CancelOrder.Adapter.BodyViewHolder target,
      View source) {
    this.target = target;

    // A lookup throws IllegalStateException, naming the field, when the row lacks the id or the
    // view has another type.
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CancelOrder.Adapter.BodyViewHolder target = this.target;
    // target is cleared before the fields, so unbind works once and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTv = null;
    target.titleTv = null;
  }
}
