/*
 * Connects SubOrderFragment to its layout: R.id.recyclerView becomes recyclerView and
 * R.id.smartRefresh becomes smartRefreshLayout, each of which must exist with the expected type.
 * unbind releases both views and the fragment reference.
 */
package com.dx.ybb_driver_android.order;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx.ybb_driver_android.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SubOrderFragment_ViewBinding implements Unbinder {
    private SubOrderFragment target;


    public SubOrderFragment_ViewBinding(SubOrderFragment target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }


    @Override
    public void unbind() {
        SubOrderFragment target = this.target;
        // After the first unbind target is null, so any later call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerView = null;
        target.smartRefreshLayout = null;
    }
}
