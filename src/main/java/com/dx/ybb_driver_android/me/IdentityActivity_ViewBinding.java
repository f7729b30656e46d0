/*
 * Connects IdentityActivity to its inflated layout. The constructor finds each required view under
 * source and assigns it to the activity's field; for the twelve tappable views it also installs a
 * debouncing listener that calls the activity's single onClick. Those click views are kept in this
 * object so that unbind() can detach their listeners. unbind() nulls the activity's view fields
 * and this binder's references, and because target is cleared first, a second call throws
 * IllegalStateException. A missing view, or one of the wrong type, makes the lookup fail with the
 * quoted field or method name in its message.
 */
package com.dx.ybb_driver_android.me;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx.ybb_driver_android.R;

/**
 * Sets the activity's two EditTexts and eleven ImageViews, and forwards clicks on twelve views to
 * its single onClick. unbind() undoes all of this.
 */
public class IdentityActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind(); null here means the bindings have already been
   * released.
   */
  private IdentityActivity target;

  private View idnoFrontLayout;

  private View idnoBackLayout;

  private View jszFrontLayout;

  private View jszBackLayout;

  private View xsFrontLayout;

  private View xsBackLayout;

  private View carFrontLayout;

  private View carBackLayout;

  private View cjnoLayout;

  private View fdjLayout;

  private View registerView;

  private View insuranceLayout;

  /**
   * source is the root view searched by id; target is final so that the anonymous listeners can
   * call it.
   */
  public IdentityActivity_ViewBinding(final IdentityActivity target, View source) {
    this.target = target;
    // Each lookup throws if the id is absent under source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", EditText.class);
    target.idnoEt = Utils.findRequiredViewAsType(source, R.id.tv_idno, "field 'idnoEt'", EditText.class);
    target.idBackIv = Utils.findRequiredViewAsType(source, R.id.iv_id_driver_back, "field 'idBackIv'", ImageView.class);
    target.idFrontIv = Utils.findRequiredViewAsType(source, R.id.iv_id_driver_front, "field 'idFrontIv'", ImageView.class);
    target.jszBackIv = Utils.findRequiredViewAsType(source, R.id.iv_jsz_back, "field 'jszBackIv'", ImageView.class);
    target.jszFrontIv = Utils.findRequiredViewAsType(source, R.id.iv_jsz_front, "field 'jszFrontIv'", ImageView.class);
    target.xsBackIv = Utils.findRequiredViewAsType(source, R.id.iv_xs_back, "field 'xsBackIv'", ImageView.class);
    target.xsFrontIv = Utils.findRequiredViewAsType(source, R.id.iv_xs_front, "field 'xsFrontIv'", ImageView.class);
    target.carFrontIv = Utils.findRequiredViewAsType(source, R.id.iv_car_front, "field 'carFrontIv'", ImageView.class);
    target.carBackIv = Utils.findRequiredViewAsType(source, R.id.iv_car_back, "field 'carBackIv'", ImageView.class);
    target.fdjIv = Utils.findRequiredViewAsType(source, R.id.iv_fdj, "field 'fdjIv'", ImageView.class);
    target.cjIv = Utils.findRequiredViewAsType(source, R.id.iv_cjno, "field 'cjIv'", ImageView.class);
    target.insuranceIv = Utils.findRequiredViewAsType(source, R.id.iv_insurance, "field 'insuranceIv'", ImageView.class);
    // The quoted text here names the bound method rather than a field, for the error raised if the
    // view is missing.
    View view = Utils.findRequiredView(source, R.id.layout_idno_front, "method 'onClick'");
    // Each click view is kept in a field so unbind() can detach its listener later.
    this.idnoFrontLayout = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, so a quick
    // double tap does not reach onClick twice, for example to submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.layout_idno_back, "method 'onClick'");
    this.idnoBackLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.layout_jsz_front, "method 'onClick'");
    this.jszFrontLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.layout_jsz_back, "method 'onClick'");
    this.jszBackLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.layout_xs_front, "method 'onClick'");
    this.xsFrontLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.layout_xs_back, "method 'onClick'");
    this.xsBackLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.layout_car_front, "method 'onClick'");
    this.carFrontLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.layout_car_back, "method 'onClick'");
    this.carBackLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.layout_cjno, "method 'onClick'");
    this.cjnoLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.layout_fdj, "method 'onClick'");
    this.fdjLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    // tv_regiser is the submit view; it shares the same onClick as the photo tiles.
    view = Utils.findRequiredView(source, R.id.tv_regiser, "method 'onClick'");
    this.registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.layout_insurance, "method 'onClick'");
    this.insuranceLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View v) {
            target.onClick(v);
          }
        });
  }

  @Override
  public void unbind() {
    // The field is copied to a local and cleared before anything else, so that a repeated unbind()
    // finds null and throws.
    IdentityActivity identityActivity = this.target;
    if (identityActivity != null) {
      this.target = null;
      identityActivity.nameTv = null;
      identityActivity.idnoEt = null;
      identityActivity.idBackIv = null;
      identityActivity.idFrontIv = null;
      identityActivity.jszBackIv = null;
      identityActivity.jszFrontIv = null;
      identityActivity.xsBackIv = null;
      identityActivity.xsFrontIv = null;
      identityActivity.carFrontIv = null;
      identityActivity.carBackIv = null;
      identityActivity.fdjIv = null;
      identityActivity.cjIv = null;
      identityActivity.insuranceIv = null;
      // Each listener is removed before its view reference is dropped, so the view no longer holds
      // a listener that points at the activity.
      this.idnoFrontLayout.setOnClickListener(null);
      this.idnoFrontLayout = null;
      this.idnoBackLayout.setOnClickListener(null);
      this.idnoBackLayout = null;
      this.jszFrontLayout.setOnClickListener(null);
      this.jszFrontLayout = null;
      this.jszBackLayout.setOnClickListener(null);
      this.jszBackLayout = null;
      this.xsFrontLayout.setOnClickListener(null);
      this.xsFrontLayout = null;
      this.xsBackLayout.setOnClickListener(null);
      this.xsBackLayout = null;
      this.carFrontLayout.setOnClickListener(null);
      this.carFrontLayout = null;
      this.carBackLayout.setOnClickListener(null);
      this.carBackLayout = null;
      this.cjnoLayout.setOnClickListener(null);
      this.cjnoLayout = null;
      this.fdjLayout.setOnClickListener(null);
      this.fdjLayout = null;
      this.registerView.setOnClickListener(null);
      this.registerView = null;
      this.insuranceLayout.setOnClickListener(null);
      this.insuranceLayout = null;
      return;
    }
    // Reached only when target is already null, which happens after an earlier unbind().
    throw new IllegalStateException("Bindings already cleared.");
  }
}
