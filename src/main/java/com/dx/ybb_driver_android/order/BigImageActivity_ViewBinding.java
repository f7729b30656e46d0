/*
 * Connects BigImageActivity to its layout by finding R.id.img in the source view and storing it in
 * photoView; unbind clears that field again.
 */
package com.dx.ybb_driver_android.order;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bm.library.PhotoView;
import com.dx.ybb_driver_android.R;

public class BigImageActivity_ViewBinding implements Unbinder {
    private BigImageActivity target;


    public BigImageActivity_ViewBinding(BigImageActivity target, View source) {
        this.target = target;
        // Fails at once if the view is missing or is not a PhotoView.
        target.photoView = Utils.findRequiredViewAsType(source, R.id.img, "field 'photoView'", PhotoView.class);
    }


    @Override
    public void unbind() {
        BigImageActivity target = this.target;
        // Unbinding works only once, because target is set to null before the field is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.photoView = null;
    }
}
