package com.dx.ybb_driver_android.me;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.c.c_2;

import com.dx.ybb_driver_android.R;

public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

  public MeFragment_ViewBinding(MeFragment target, View source) {
    ImageView imageView = c_2.c(source, R.id.img_left, "field 'leftImg'", ImageView.class);
    throw null;
  }

  /**
   * Throws IllegalStateException whenever target is null, as after bindings have been cleared.
   */
  @Override
  public void a() {
    if (this.target != null) {
      throw null;
    }
    throw new IllegalStateException("Bindings already cleared.");
  }
}
