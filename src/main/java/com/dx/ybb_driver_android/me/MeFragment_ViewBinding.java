/*
 * For a MeFragment, looks up the required ImageView img_left under source; the lookup fails with a
 * message naming field 'leftImg' if that view is absent or of another type.
 */
package com.dx.ybb_driver_android.me;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx.ybb_driver_android.R;

public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

  public MeFragment_ViewBinding(MeFragment target, View source) {
    ImageView imageView = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'leftImg'", ImageView.class);
    throw null;
  }

  @Override
  public void unbind() {
    if (this.target != null) {
      throw null;
    }
    // Thrown whenever target is null.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
