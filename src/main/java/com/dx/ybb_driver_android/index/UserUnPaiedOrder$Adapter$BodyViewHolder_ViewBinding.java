/*
 * Wires the two text views of an event row: the constructor finds each one by id in the row view
 * and stores it in the holder, and unbind clears them again. unbind may run once; a second call
 * throws.
 */
package com.dx.ybb_driver_android.index;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx.ybb_driver_android.R;

public class UserUnPaiedOrder$Adapter$BodyViewHolder_ViewBinding implements Unbinder {
  private UserUnPaiedOrder.Adapter.BodyViewHolder target;

  public UserUnPaiedOrder$Adapter$BodyViewHolder_ViewBinding(
      UserUnPaiedOrder.Adapter.BodyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is absent or the view has
    // another type.
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    UserUnPaiedOrder.Adapter.BodyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTv = null;
    target.titleTv = null;
  }
}
