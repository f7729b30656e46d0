/*
 * Binds InviteActivity's four display views and routes taps on the copy text and the reward row to
 * its onClick through debouncing listeners. unbind() clears those fields, detaches both listeners
 * and throws IllegalStateException if it is called again.
 */
package com.dx.ybb_driver_android.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx.ybb_driver_android.R;

public class InviteActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind(); its null state is what makes a second unbind()
   * throw.
   */
  private InviteActivity target;

  /**
   * Held only so that unbind() can remove its listener.
   */
  private View copyView;

  private View rewardLayout;

  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;
    // Each required lookup throws if the view is missing or is of another type, naming the field
    // in the message.
    target.codeTv = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'codeTv'", TextView.class);
    target.qrCodeIv = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'qrCodeIv'", ImageView.class);
    target.inviteNumTv = Utils.findRequiredViewAsType(source, R.id.tv_num_invite, "field 'inviteNumTv'", TextView.class);
    target.rewardTv = Utils.findRequiredViewAsType(source, R.id.tv_reward_invite, "field 'rewardTv'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onClick'");
    this.copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.layout_reward, "method 'onClick'");
    this.rewardLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View v) {
            target.onClick(v);
          }
        });
  }

  @Override
  public void unbind() {
    InviteActivity inviteActivity = this.target;
    if (inviteActivity != null) {
      this.target = null;
      inviteActivity.codeTv = null;
      inviteActivity.qrCodeIv = null;
      inviteActivity.inviteNumTv = null;
      inviteActivity.rewardTv = null;
      this.copyView.setOnClickListener(null);
      this.copyView = null;
      this.rewardLayout.setOnClickListener(null);
      this.rewardLayout = null;
      return;
    }
    throw new IllegalStateException("Bindings already cleared.");
  }
}
