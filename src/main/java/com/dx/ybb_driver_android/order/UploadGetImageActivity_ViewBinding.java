/*
 * Connects UploadGetImageActivity to its layout. The constructor looks up each view, stores it in
 * the activity's fields, and routes taps on the delete icon, the title image and the save button
 * to the activity's onClick. unbind undoes this and may run only once.
 */
package com.dx.ybb_driver_android.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx.ybb_driver_android.R;

/**
 * 功能说明：装货
 */
public class UploadGetImageActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which checks it to detect a second call.
   */
  private UploadGetImageActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View deleteIvView;
  private View titleIvView;
  private View saveView;

  public UploadGetImageActivity_ViewBinding(UploadGetImageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or the
    // view has another type, so a layout change fails as soon as the screen binds.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'titleTv'", TextView.class);
    target.tipNumTv = Utils.findRequiredViewAsType(source, R.id.tv_tip_num, "field 'tipNumTv'", TextView.class);
    target.cjhTv = Utils.findRequiredViewAsType(source, R.id.tv_cjh, "field 'cjhTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'deleteIv' and method 'onClick'");
    target.deleteIv = Utils.castView(view, R.id.iv_delete, "field 'deleteIv'", ImageView.class);
    deleteIvView = view;
    // DebouncingOnClickListener ignores taps that come right after one it has just passed on, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title, "field 'titleIv' and method 'onClick'");
    target.titleIv = Utils.castView(view, R.id.iv_title, "field 'titleIv'", ImageView.class);
    titleIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The save button is bound for clicks only; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UploadGetImageActivity target = this.target;
    // A second unbind throws, instead of working on views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.titleTv = null;
    target.tipNumTv = null;
    target.cjhTv = null;
    target.deleteIv = null;
    target.titleIv = null;

    // Removing the listeners drops their reference to the activity, which each click handler
    // holds.
    deleteIvView.setOnClickListener(null);
    deleteIvView = null;
    titleIvView.setOnClickListener(null);
    titleIvView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
