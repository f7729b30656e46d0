/*
 * Connects UploadImageActivity to its layout. The constructor finds three views in the source
 * view, stores them in the activity's fields, and routes clicks on the save view to the activity's
 * onClick. unbind later clears those fields and the listener, and may run only once.
 */
package com.dx.ybb_driver_android.order;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx.ybb_driver_android.R;

public class UploadImageActivity_ViewBinding implements Unbinder {

    private UploadImageActivity target;

    private View saveView;

    public UploadImageActivity_ViewBinding(UploadImageActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'titleTv'", TextView.class);
        target.tipNumTv = Utils.findRequiredViewAsType(source, R.id.tv_tip_num, "field 'tipNumTv'", TextView.class);
        saveView = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
        // A debouncing listener, so a quick double tap on save reaches onClick once.
        saveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        UploadImageActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so a second unbind fails the null check above and throws.
        this.target = null;
        target.recyclerView = null;
        target.titleTv = null;
        target.tipNumTv = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
