/*
 * Connects a GrabOrderActivity to its inflated layout. The constructor finds the map, six text
 * views and the grab button inside the source view, stores them in the activity's fields, and
 * sends button clicks to the activity's onClick. unbind later clears those fields and the
 * listener.
 */
package com.dx.ybb_driver_android.index;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.dx.ybb_driver_android.R;

public class GrabOrderActivity_ViewBinding implements Unbinder {
    private GrabOrderActivity target;
    /**
     * The activity has no field for this button, so the binding keeps it here for unbind to detach
     * its listener.
     */
    private View tvGetView;

    public GrabOrderActivity_ViewBinding(GrabOrderActivity target, View source) {
        this.target = target;

        // Each required lookup throws an error that names the field if the id is missing or the
        // view has the wrong type, so a layout mismatch shows up when binding.
        target.mapView = Utils.findRequiredViewAsType(source, R.id.route_map, "field 'mapView'", MapView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTv'", TextView.class);
        target.distanceTv = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'distanceTv'", TextView.class);
        target.startTv = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'startTv'", TextView.class);
        target.endTv = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'endTv'", TextView.class);
        target.carTv = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'carTv'", TextView.class);
        target.remarkTv = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'remarkTv'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_get, "method 'onClick'");
        tvGetView = view;
        // The debouncing listener ignores a quick repeat click, so a double tap does not call
        // onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        GrabOrderActivity target = this.target;
        // target is cleared just below, so a second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mapView = null;
        target.timeTv = null;
        target.distanceTv = null;
        target.startTv = null;
        target.endTv = null;
        target.carTv = null;
        target.remarkTv = null;

        // Removing the listener drops the button's reference back to the activity.
        tvGetView.setOnClickListener(null);
        tvGetView = null;
    }
}
