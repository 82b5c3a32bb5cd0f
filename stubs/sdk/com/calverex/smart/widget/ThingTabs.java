// Stand-in for the vendor UI kit's tab strip: one title per page of its ViewPager, each on one line, the current page's title selected.
package com.calverex.smart.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class ThingTabs extends LinearLayout {
    private ViewPager viewPager;

    public ThingTabs(Context context) {
        super(context);
    }

    /** One indicator here: the current page's title is selected. */
    public void setIndicatorMode(int mode) {
    }

    /** This strip draws no tab dots. */
    public void disableTabDot() {
    }

    /** The titles follow the pager's adapter as its pages change. */
    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        PagerAdapter adapter = pager.getAdapter();
        if (adapter != null) adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                if (viewPager == pager && pager.getAdapter() == adapter) addTitles(adapter);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (viewPager == pager) updateIndicator();
            }
        });
        addTitles(adapter);
    }

    private void addTitles(PagerAdapter adapter) {
        removeAllViews();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            TextView title = new TextView(getContext());
            title.setText(adapter.getPageTitle(i));
            title.setSingleLine();
            title.setPadding(24, 8, 24, 8);
            int page = i;
            title.setOnClickListener(v -> viewPager.setCurrentItem(page));
            addView(title);
        }
        updateIndicator();
    }

    public void updateIndicator() {
        for (int i = 0; viewPager != null && i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == viewPager.getCurrentItem());
        }
    }
}
