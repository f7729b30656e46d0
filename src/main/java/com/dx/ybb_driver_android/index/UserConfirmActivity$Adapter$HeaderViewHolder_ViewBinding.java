/*
 * Binds the header row holder of the order screen: six text views, the dial icon and the picture
 * layout are looked up by id in the row view and written into the holder's fields. No click
 * listeners are set here, because the adapter attaches them when it binds the header. unbind nulls
 * all eight fields once and throws IllegalStateException on a second call.
 */
package com.dx.ybb_driver_android.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx.ybb_driver_android.R;

public class UserConfirmActivity$Adapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private UserConfirmActivity.Adapter.HeaderViewHolder target;

  public UserConfirmActivity$Adapter$HeaderViewHolder_ViewBinding(
      UserConfirmActivity.Adapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTv'", TextView.class);
    // The phone field is bound to the tv_phone_driver id, not to an id named after the field.
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.tv_phone_driver, "field 'phoneTv'", TextView.class);
    target.startTv = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'startTv'", TextView.class);
    target.endTv = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'endTv'", TextView.class);
    target.dialIv = Utils.findRequiredViewAsType(source, R.id.iv_dial, "field 'dialIv'", ImageView.class);
    target.picLayout = Utils.findRequiredViewAsType(source, R.id.layout_pic, "field 'picLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UserConfirmActivity.Adapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.nameTv = null;
    target.timeTv = null;
    target.phoneTv = null;
    target.startTv = null;
    target.endTv = null;
    target.dialIv = null;
    target.picLayout = null;
  }
}
