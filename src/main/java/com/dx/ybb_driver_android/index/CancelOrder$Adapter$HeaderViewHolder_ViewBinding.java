/*
 * Binds the header holder of CancelOrder's list to its title, name, time, phone, start, end, dial
 * icon and picture layout, looked up by id in the given row view. unbind clears the same eight
 * fields and can run only once.
 */
package com.dx.ybb_driver_android.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx.ybb_driver_android.R;

public class CancelOrder$Adapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private CancelOrder.Adapter.HeaderViewHolder target;

  public CancelOrder$Adapter$HeaderViewHolder_ViewBinding(CancelOrder.Adapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    // Lookups search only within source, so tv_title and tv_time here do not clash with the same
    // ids in body rows. Each id must exist in the header row, or construction throws naming the
    // field.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.tv_phone_driver, "field 'phoneTv'", TextView.class);
    target.startTv = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'startTv'", TextView.class);
    target.endTv = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'endTv'", TextView.class);
    target.dialIv = Utils.findRequiredViewAsType(source, R.id.iv_dial, "field 'dialIv'", ImageView.class);
    target.picLayout = Utils.findRequiredViewAsType(source, R.id.layout_pic, "field 'picLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CancelOrder.Adapter.HeaderViewHolder target = this.target;
    // A second unbind throws because target is already null.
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
