/*
 * Connects MineFragment's layout to its fields and its click handler. The constructor finds each
 * required view, assigns the display views straight into the fragment, and keeps each clickable
 * view in a private field so unbind can detach its listener. unbind reverses the constructor: it
 * clears the fragment's view fields, then detaches and drops every stored clickable view. After
 * that the binding cannot be used again.
 */
package com.dx.ybb_driver_android.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx.ybb_driver_android.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds MineFragment's five display views and sends clicks from twelve rows and icons to its
 * single onClick, which tells them apart by view id.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a second unbind call is detected.
   */
  private MineFragment target;

  /**
   * The clickable views are stored only so unbind can reach them to remove their listeners; the
   * fragment never sees these fields.
   */
  private View walletLayout;

  private View orderAllLayout;

  private View cashLayout;

  private View orderTransportingLayout;

  private View orderDoneLayout;

  private View messageLayout;

  private View customerLayout;

  private View authLayout;

  private View settingIcon;

  private View inviteLayout;

  private View vipIcon;

  private View rewardLayout;

  /**
   * Must run after the layout is inflated, because every lookup is required and throws if its id
   * is absent from source.
   */
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // The quoted text goes into the error message when a view is missing or has the wrong type.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'nameTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'phoneTv'", TextView.class);
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'avatarIv'", CircleImageView.class);
    target.vipLayout = Utils.findRequiredViewAsType(source, R.id.layout_vip, "field 'vipLayout'", RelativeLayout.class);
    target.svipIv = Utils.findRequiredViewAsType(source, R.id.iv_svip, "field 'svipIv'", ImageView.class);
    // One local is reused for each clickable view, and each view is saved to its field before its
    // listener is set.
    View view;
    view = Utils.findRequiredView(source, R.id.layout_wallet, "method 'onClick'");
    walletLayout = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap does not start two activities; doClick just forwards the clicked view to the fragment's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_order_all, "method 'onClick'");
    orderAllLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The transporting and done rows share onClick with the all-orders row; onClick tells them
    // apart by view id and sends a different orderType extra for each.
    view = Utils.findRequiredView(source, R.id.layout_order_transporting, "method 'onClick'");
    orderTransportingLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_order_done, "method 'onClick'");
    orderDoneLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_message, "method 'onClick'");
    messageLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_customer, "method 'onClick'");
    customerLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Bound like the other rows, though onClick ignores this tap until a profile with checkStatus
    // "0" has loaded.
    view = Utils.findRequiredView(source, R.id.layout_auth, "method 'onClick'");
    authLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onClick'");
    settingIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_invite, "method 'onClick'");
    inviteLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Only the click is bound for iv_vip; iv_svip, whose visibility the fragment switches, is
    // bound above as a field with no listener.
    view = Utils.findRequiredView(source, R.id.iv_vip, "method 'onClick'");
    vipIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_reward, "method 'onClick'");
    rewardLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Twelve ids are bound here, matching the twelve listed in the fragment's @OnClick, so an id
    // added there also needs a lookup, a field and an unbind step here.
    view = Utils.findRequiredView(source, R.id.layout_cash, "method 'onClick'");
    cashLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied locally first so the fragment's fields can still be cleared after this.target is
    // nulled.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these leaves the fragment with no references to views of a layout it no longer
    // shows.
    target.nameTv = null;
    target.phoneTv = null;
    target.avatarIv = null;
    target.vipLayout = null;
    target.svipIv = null;

    // Each listener is removed before its field is nulled; the anonymous listeners hold the
    // fragment, so leaving them set would keep it reachable from the views.
    walletLayout.setOnClickListener(null);
    walletLayout = null;
    orderAllLayout.setOnClickListener(null);
    orderAllLayout = null;
    orderTransportingLayout.setOnClickListener(null);
    orderTransportingLayout = null;
    orderDoneLayout.setOnClickListener(null);
    orderDoneLayout = null;
    messageLayout.setOnClickListener(null);
    messageLayout = null;
    customerLayout.setOnClickListener(null);
    customerLayout = null;
    authLayout.setOnClickListener(null);
    authLayout = null;
    settingIcon.setOnClickListener(null);
    settingIcon = null;
    inviteLayout.setOnClickListener(null);
    inviteLayout = null;
    vipIcon.setOnClickListener(null);
    vipIcon = null;
    rewardLayout.setOnClickListener(null);
    rewardLayout = null;
    cashLayout.setOnClickListener(null);
    cashLayout = null;
  }
}
