/*
 * Connects MainActivity's bound fields to the views under a given layout root, and clears them
 * again in unbind. The constructor looks each view up by id, and findRequiredView throws if one is
 * missing, so the layout must contain all six ids. unbind nulls the six fields and the stored
 * target.
 */
package com.dx.ybb_driver_android;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.viewpagerMain = Utils.findRequiredViewAsType(source, R.id.viewpager_main, "field 'viewpagerMain'", ViewPager.class);
        target.mainTabIndex = Utils.findRequiredViewAsType(source, R.id.main_tab_index, "field 'mainTabIndex'", RadioButton.class);
        target.mainTabCart = Utils.findRequiredViewAsType(source, R.id.main_tab_cart, "field 'mainTabCart'", RadioButton.class);
        target.mainTabMine = Utils.findRequiredViewAsType(source, R.id.main_tab_mine, "field 'mainTabMine'", RadioButton.class);
        target.mainTabGroup = Utils.findRequiredViewAsType(source, R.id.main_tab_group, "field 'mainTabGroup'", RadioGroup.class);
        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    }

    /**
     * A second call finds target already null and throws IllegalStateException, so each binding
     * can be cleared only once.
     */
    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.viewpagerMain = null;
        target.mainTabIndex = null;
        target.mainTabCart = null;
        target.mainTabMine = null;
        target.mainTabGroup = null;
        target.topView = null;
    }
}
