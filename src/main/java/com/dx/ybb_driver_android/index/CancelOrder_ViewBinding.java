/*
 * Fills CancelOrder's recyclerView field from the given view when bound and clears it on unbind; a
 * second unbind throws.
 */
package com.dx.ybb_driver_android.index;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx.ybb_driver_android.R;

public class CancelOrder_ViewBinding implements Unbinder {
  private CancelOrder target;

  public CancelOrder_ViewBinding(CancelOrder target, View source) {
    this.target = target;

    // The id must exist in source as a RecyclerView, or an IllegalStateException names the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CancelOrder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
