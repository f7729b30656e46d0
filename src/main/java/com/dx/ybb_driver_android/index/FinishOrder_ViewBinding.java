/*
 * Binds FinishOrder's RecyclerView from the activity's content view into its recyclerView field,
 * which initView then configures; unbind clears the field and refuses a second call with an
 * IllegalStateException.
 */
package com.dx.ybb_driver_android.index;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx.ybb_driver_android.R;

public class FinishOrder_ViewBinding implements Unbinder {
  private FinishOrder target;

  public FinishOrder_ViewBinding(FinishOrder target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FinishOrder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
