/*
 * Sets up the order tabs. The titles in tabTitles are copied into a list, and OrderPagerAdapter
 * receives that list with the child fragment manager. The tab strip is then tied to the ViewPager,
 * and the first page is selected. The pager and tabs fields are filled by the view binding before
 * initView reads them.
 */
package com.dx.ybb_driver_android.order;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.dx.ybb_driver_android.R;
import com.dx.ybb_driver_android.base.BaseFragment;
import com.dx.ybb_driver_android.widget.PagerSlidingTabStrip;

import java.util.ArrayList;

public class OrderFragment extends BaseFragment{
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;

    /**
     * Public, static and mutable: the tab count given to the adapter comes from its length, so
     * adding a title here adds a tab.
     */
    public static String[] tabTitles = {"全部","进行中","已完成"};


    public static OrderFragment newInstance() {
        return new OrderFragment();
    }


    @Override
    public void initView() {
        // A fresh list is built on each call, so the adapter never holds the static array itself.
        ArrayList<String> titles = new ArrayList<String>();
        for (int i=0;i<tabTitles.length;i++){
            titles.add(tabTitles[i]);
        }
        pager.setAdapter(new OrderPagerAdapter(getChildFragmentManager(),titles));
        // Runs after setAdapter, so the pager already has its pages when the strip is attached.
        tabs.setViewPager(pager);
        pager.setCurrentItem(0);
        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabs.setOnPagerTitleItemClickListener(new PagerSlidingTabStrip.OnPagerTitleItemClickListener() {
            @Override
            public void onTitleItemClick(int position) {
            }

            @Override
            public void onTitleItemReclick(int position) {

            }
        });
    }


    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_order;
    }
}
