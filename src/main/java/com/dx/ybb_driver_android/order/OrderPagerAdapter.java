/*
 * Supplies a tab pager with one order-list fragment per title. The page count and labels come from
 * the title list, and each page's fragment is built from a status string chosen by its position.
 */
package com.dx.ybb_driver_android.order;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class OrderPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<String> titles;

    public OrderPagerAdapter(FragmentManager fragmentManager, ArrayList<String> titles) {
        super(fragmentManager);
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public Fragment getItem(int i) {
        // Position 0 gets an empty status and 1 gets "-1". Every later position gets "8", so
        // position 3 also gets "8".
        String status = i == 0 ? "" : (i == 1 ? "-1" : "8");
        return SubOrderFragment.newInstance(status);

    }
}
