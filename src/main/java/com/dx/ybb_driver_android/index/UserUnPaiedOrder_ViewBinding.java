/*
 * Looks up the activity's recycler view by id in the content view and assigns it to the activity's
 * field; unbind clears that field, and a second unbind throws because the target is already null.
 */
package com.dx.ybb_driver_android.index;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx.ybb_driver_android.R;

public class UserUnPaiedOrder_ViewBinding implements Unbinder {
  private UserUnPaiedOrder target;

  public UserUnPaiedOrder_ViewBinding(UserUnPaiedOrder target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserUnPaiedOrder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
