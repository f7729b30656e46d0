/*
 * Looks up the activity's RecyclerView by id in the source view and stores it in the activity's
 * field. unbind clears that field and the activity reference, and a second unbind throws
 * IllegalStateException because the reference is already null.
 */
package com.dx.ybb_driver_android.index;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx.ybb_driver_android.R;

public class UserConfirmActivity_ViewBinding implements Unbinder {
  private UserConfirmActivity target;

  public UserConfirmActivity_ViewBinding(UserConfirmActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
