/*
 * Wires an UpdateActivity to its layout. The constructor looks up five required views by id and
 * stores them in the activity's fields, then gives the update text and the close icon click
 * listeners that both forward to the activity's onClick. Those two clicked views are kept in this
 * object's own fields so that unbind can detach their listeners later. unbind nulls every
 * reference and works only once; a second call throws IllegalStateException.
 */
package com.dx.ybb_driver_android.index;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrichtext.XRichText;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.dx.ybb_driver_android.R;

public class UpdateActivity_ViewBinding implements Unbinder {
  private UpdateActivity target;

  private View updateTv;

  private View closeIv;

  public UpdateActivity_ViewBinding(UpdateActivity target, View source) {
    this.target = target;

    target.richText = Utils.findRequiredViewAsType(source, R.id.richText, "field 'richText'", XRichText.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.updateLayout = Utils.findRequiredViewAsType(source, R.id.layout_update, "field 'updateLayout'", LinearLayout.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'progressLayout'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.number_progress_bar, "field 'progressBar'", NumberProgressBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_update, "method 'onClick'");
    updateTv = view;
    // The debouncing listener lets one click through and ignores further clicks until it
    // re-enables itself, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    closeIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateActivity target = this.target;
    // Clearing this.target first makes a repeated unbind fail at once instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.richText = null;
    target.titleTv = null;
    target.updateLayout = null;
    target.progressLayout = null;
    target.progressBar = null;

    updateTv.setOnClickListener(null);
    updateTv = null;
    closeIv.setOnClickListener(null);
    closeIv = null;
  }
}
