/*
 * Binds the time and title text views of an event row holder: both are looked up by id in the row
 * view and assigned to the holder's fields, and the lookup fails if an id is missing or has the
 * wrong view type. unbind nulls both fields and throws IllegalStateException if it is called
 * twice.
 */
package com.dx.ybb_driver_android.index;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx.ybb_driver_android.R;

public class UserConfirmActivity$Adapter$BodyViewHolder_ViewBinding implements Unbinder {
  private UserConfirmActivity.Adapter.BodyViewHolder target;

  public UserConfirmActivity$Adapter$BodyViewHolder_ViewBinding(UserConfirmActivity.Adapter.BodyViewHolder target,
      View source) {
    this.target = target;

    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    UserConfirmActivity.Adapter.BodyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTv = null;
    target.titleTv = null;
  }
}
