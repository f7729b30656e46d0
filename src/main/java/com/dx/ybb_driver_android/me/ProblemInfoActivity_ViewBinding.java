/*
 * Looks up ProblemInfoActivity's title and content TextViews in the inflated view, assigns them to
 * its fields, and clears them on unbind.
 */
package com.dx.ybb_driver_android.me;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx.ybb_driver_android.R;

public class ProblemInfoActivity_ViewBinding implements Unbinder {
  private ProblemInfoActivity target;

  public ProblemInfoActivity_ViewBinding(ProblemInfoActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes this throw while the screen is being bound.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_content, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'contentTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ProblemInfoActivity target = this.target;
    // Unbinding twice throws, because the target reference is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.contentTv = null;
  }
}
