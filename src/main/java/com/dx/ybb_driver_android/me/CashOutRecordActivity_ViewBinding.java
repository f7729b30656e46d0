/*
 * Binds CashOutRecordActivity's list and title bar from the layout and nulls them on unbind;
 * initView dereferences both, so they must be bound before it runs.
 */
package com.dx.ybb_driver_android.me;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx.ybb_driver_android.R;
import com.dx.ybb_driver_android.widget.TitleBar;

public class CashOutRecordActivity_ViewBinding implements Unbinder {
  private CashOutRecordActivity target;

  public CashOutRecordActivity_ViewBinding(CashOutRecordActivity target, View source) {
    this.target = target;

    // Looks up recycleView, the id this layout uses; findRequiredViewAsType throws if that id is
    // missing or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    CashOutRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.titleBar = null;
  }
}
