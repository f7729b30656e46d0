/*
 * Connects an IndexFragment to its layout. The banner, list and refresh container are found and
 * cast into fields. The start, end and filter labels are stored as fields and also get click
 * listeners, while the person icon only gets a listener. All four listeners forward to the
 * fragment's single onClick, which switches on the view id. unbind clears every field and listener
 * and throws if it is called a second time.
 */
package com.dx.ybb_driver_android.index;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.dx.ybb_driver_android.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class IndexFragment_ViewBinding implements Unbinder {
    private IndexFragment target;
    /**
     * These keep the clickable views so unbind can remove their listeners. The person icon has no
     * matching field in the fragment.
     */
    private View tvStartView;
    private View tvEndView;
    private View tvFilterView;
    private View ivPersonView;

    public IndexFragment_ViewBinding(IndexFragment target, View source) {
        this.target = target;

        // A required lookup throws an error that names the field if the id is missing or the view
        // is of another type.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'refreshLayout'", SmartRefreshLayout.class);
        View view;
        // One lookup serves both the field and the click binding. castView then checks that the
        // view is a TextView before it is assigned.
        view = Utils.findRequiredView(source, R.id.tv_start, "field 'startTv' and method 'onClick'");
        target.startTv = Utils.castView(view, R.id.tv_start, "field 'startTv'", TextView.class);
        tvStartView = view;
        // Debouncing drops a quick repeat tap, so a double tap does not open a popup twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_end, "field 'endTv' and method 'onClick'");
        target.endTv = Utils.castView(view, R.id.tv_end, "field 'endTv'", TextView.class);
        tvEndView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_filter, "field 'filter' and method 'onClick'");
        target.filter = Utils.castView(view, R.id.tv_filter, "field 'filter'", TextView.class);
        tvFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The person icon is bound only for clicks, so it is looked up without a cast.
        view = Utils.findRequiredView(source, R.id.iv_person, "method 'onClick'");
        ivPersonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        IndexFragment target = this.target;
        // target is nulled just below, so a second unbind throws instead of clearing views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.startTv = null;
        target.endTv = null;
        target.filter = null;

        // Removing each listener drops that view's reference back to the fragment after unbinding.
        tvStartView.setOnClickListener(null);
        tvStartView = null;
        tvEndView.setOnClickListener(null);
        tvEndView = null;
        tvFilterView.setOnClickListener(null);
        tvFilterView = null;
        ivPersonView.setOnClickListener(null);
        ivPersonView = null;
    }
}
