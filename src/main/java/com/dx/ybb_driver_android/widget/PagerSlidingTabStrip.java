/*
 * Builds the tabs once, in setViewPager, as equal-width text views from the adapter's count and
 * titles. A tap first tells the title click listener and then moves the pager. The pager's own
 * listener recolours the tabs and forwards each callback to the delegate, so the highlight follows
 * the pager whether a tap or a swipe changed the page.
 */
package com.dx.ybb_driver_android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dx.ybb_driver_android.R;

/**
 * One tab per page of the pager, titled by the adapter's page titles. The selected tab is
 * highlighted; a tap selects its page, and a tap on the selected tab is reported as a reclick.
 */
public class PagerSlidingTabStrip extends LinearLayout {

    public interface OnPagerTitleItemClickListener {
        void onTitleItemClick(int position);

        void onTitleItemReclick(int position);
    }

    private ViewPager pager;
    /**
     * Receives every pager callback after the strip's own handling, and can be set before or after
     * setViewPager.
     */
    private ViewPager.OnPageChangeListener delegate;
    private OnPagerTitleItemClickListener titleItemClickListener;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        // Drops the tabs from any earlier call before rebuilding.
        removeAllViews();
        // The adapter must already be set; pages it gains later get no tab.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (titleItemClickListener != null) {
                        // Compared before setCurrentItem, so it sees the old page. Tapping tab 2
                        // while page 2 shows is a reclick, and tapping tab 0 then is a click.
                        if (pager.getCurrentItem() == position) {
                            titleItemClickListener.onTitleItemReclick(position);
                        } else {
                            titleItemClickListener.onTitleItemClick(position);
                        }
                    }
                    pager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 splits the row equally among the tabs.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (delegate != null) {
                    delegate.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Recolours before the delegate runs, so the delegate already sees the new
                // highlight.
                select(position);
                if (delegate != null) {
                    delegate.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (delegate != null) {
                    delegate.onPageScrollStateChanged(state);
                }
            }
        });
        // Colours the current page now, since no page-selected event comes for it.
        select(pager.getCurrentItem());
    }

    /**
     * Each child is a TextView, because setViewPager adds only those.
     */
    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(getResources().getColor(i == position ? R.color.titleBlue : R.color.textcolor_first));
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegate = listener;
    }

    public void setOnPagerTitleItemClickListener(OnPagerTitleItemClickListener listener) {
        titleItemClickListener = listener;
    }
}
