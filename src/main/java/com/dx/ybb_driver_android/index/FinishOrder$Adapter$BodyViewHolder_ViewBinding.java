/*
 * Wires the two text views of an event row in FinishOrder's adapter: ButterKnife.bind in
 * BodyViewHolder's constructor builds this binder, which looks each view up by id, and unbind
 * later drops the references.
 */
package com.dx.ybb_driver_android.index;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx.ybb_driver_android.R;

public class FinishOrder$Adapter$BodyViewHolder_ViewBinding implements Unbinder {
  private FinishOrder.Adapter.BodyViewHolder target;

  public FinishOrder$Adapter$BodyViewHolder_ViewBinding(FinishOrder.Adapter.BodyViewHolder target,
      View source) {
    this.target = target;

    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    FinishOrder.Adapter.BodyViewHolder target = this.target;
    // A second unbind fails here, because the first one already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTv = null;
    target.titleTv = null;
  }
}
