/*
 * Binds NickNameActivity's nickname field and routes clicks on the confirm view tv_ok to its
 * onClick, then undoes both on unbind; a second unbind call throws IllegalStateException.
 */
package com.dx.ybb_driver_android.me;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx.ybb_driver_android.R;

public class NickNameActivity_ViewBinding implements Unbinder {
  private NickNameActivity target;

  /**
   * Kept only so unbind can remove its listener.
   */
  private View confirmView;

  public NickNameActivity_ViewBinding(NickNameActivity target, View source) {
    this.target = target;

    target.nicknameEt = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'nicknameEt'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    confirmView = view;
    // The debounced listener ignores a click that arrives too soon after the previous one, which
    // limits duplicate update requests from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    NickNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nicknameEt = null;

    // Removing the listener drops the reference to the activity that the anonymous listener holds.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
