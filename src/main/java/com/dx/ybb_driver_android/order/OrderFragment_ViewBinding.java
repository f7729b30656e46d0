/*
 * Connects OrderFragment to its layout: R.id.pager becomes pager and R.id.tabs becomes tabs, and
 * each lookup fails if the view is absent or has another type. unbind releases both fields and the
 * fragment.
 */
package com.dx.ybb_driver_android.order;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx.ybb_driver_android.R;
import com.dx.ybb_driver_android.widget.PagerSlidingTabStrip;

public class OrderFragment_ViewBinding implements Unbinder {
    private OrderFragment target;


    public OrderFragment_ViewBinding(OrderFragment target, View source) {
        this.target = target;
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", PagerSlidingTabStrip.class);
    }


    @Override
    public void unbind() {
        OrderFragment target = this.target;
        // target is cleared before the fields, so a repeated unbind throws instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.pager = null;
        target.tabs = null;
    }
}
