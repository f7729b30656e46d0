/*
 * Binds BankActivity's two view fields from the inflated layout and clears them on unbind.
 * findRequiredViewAsType throws if an id is missing or has the wrong type, and the target
 * reference also serves as the already-unbound flag.
 */
package com.dx.ybb_driver_android.me;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx.ybb_driver_android.R;

public class BankActivity_ViewBinding implements Unbinder {
  private BankActivity target;

  public BankActivity_ViewBinding(BankActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.titleIv = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'titleIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    BankActivity target = this.target;
    // A second unbind finds target null and throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.titleIv = null;
  }
}
