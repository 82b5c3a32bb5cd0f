// Stand-in for the vendor UI kit's pager tab strip: a tab per page (its title on one line and a red dot), the selected one coloured.
package com.calverex.smart.uispecs.component.tab;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class PagerTab extends LinearLayout {
    public interface OnItemTabClickListener {
        void onClick(int position);
    }

    private ViewPager mViewPager;
    private int mSelectColor = Color.BLACK;
    private int mUnSelectColor = Color.GRAY;
    private boolean mHasIndicator = true;
    private OnItemTabClickListener mListener;

    public PagerTab(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                colour(position);
            }
        });
    }

    public void setHasIndicator(boolean hasIndicator) { mHasIndicator = hasIndicator; }
    public void setSelectTextColor(int color) { mSelectColor = color; }
    public void setUnSelectTextColor(int color) { mUnSelectColor = color; }
    public void setOnItemTabClickListener(OnItemTabClickListener listener) { mListener = listener; }

    /** Rebuilds the tabs from the pager's pages. */
    public void updateIndicator() {
        removeAllViews();
        PagerAdapter adapter = mViewPager.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            int position = i;
            LinearLayout tab = new LinearLayout(getContext());
            TextView title = new TextView(getContext());
            title.setText(adapter.getPageTitle(i));
            title.setSingleLine();
            title.setPadding(24, 8, 8, 8);
            View dot = new View(getContext());
            dot.setBackgroundColor(Color.RED);
            dot.setVisibility(GONE);
            tab.addView(title);
            tab.addView(dot, new LayoutParams(12, 12));
            tab.setOnClickListener(v -> {
                onPageSelected(position);
                if (mListener != null) mListener.onClick(position);
            });
            addView(tab);
        }
        colour(mViewPager.getCurrentItem());
    }

    public View getIndicatorView(int position) {
        return getChildAt(position);
    }

    public void showTabDot(int position) {
        ((LinearLayout) getChildAt(position)).getChildAt(1).setVisibility(VISIBLE);
    }

    public void hideTabDot(int position) {
        ((LinearLayout) getChildAt(position)).getChildAt(1).setVisibility(GONE);
    }

    public void onPageSelected(int position) {
        mViewPager.setCurrentItem(position);
        colour(position);
    }

    private void colour(int selected) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) ((LinearLayout) getChildAt(i)).getChildAt(0)).setTextColor(i == selected ? mSelectColor : mUnSelectColor);
        }
    }
}
