/*
 * Connects OrderInfoActivity's annotated fields and click handler to the views of its layout, and
 * later undoes the connection. The constructor looks up each required view by id, assigns it to
 * the matching activity field and wires tv_receive to target.onClick. unbind nulls those fields
 * and detaches the listener, and it may be called only once.
 */
package com.dx.ybb_driver_android.index;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx.ybb_driver_android.R;

public class OrderInfoActivity_ViewBinding implements Unbinder {
  private OrderInfoActivity target;

  /**
   * Kept so that unbind can remove the click listener installed on it.
   */
  private View receiveView;

  public OrderInfoActivity_ViewBinding(final OrderInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, and names
    // the field in the message.
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTv'", TextView.class);
    target.startTv = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'startTv'", TextView.class);
    target.endTv = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'endTv'", TextView.class);
    target.specTv = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'specTv'", TextView.class);
    target.remarkTv = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'remarkTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'priceTv'", TextView.class);
    target.distanceTv = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'distanceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_receive, "method 'onClick'");
    receiveView = view;
    // The debouncing listener drops rapid repeat clicks, which limits duplicate updateOrderStatus
    // calls from one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    OrderInfoActivity target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTv = null;
    target.startTv = null;
    target.endTv = null;
    target.specTv = null;
    target.remarkTv = null;
    target.priceTv = null;
    target.distanceTv = null;

    receiveView.setOnClickListener(null);
    receiveView = null;
  }
}
