// Stand-in for the vendor UI components' scene tab container: its delegate is a strip of page titles with dots.
package com.calverex.smart.uibizcomponents.scenesTab.wrapper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.calverex.smart.uibizcomponents.scenesTab.IThingSceneScenesTab;

public class SceneScenesTabWrapper extends FrameLayout {
    private final TabStrip delegate;

    public SceneScenesTabWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate = new TabStrip(context);
    }

    public Object getDelegate() {
        return delegate;
    }

    public void setDelegateView(View view) {
        if (view.getParent() == null) addView(view);
    }

    /** One title per page; a dot is a "•" after the title. */
    static final class TabStrip extends LinearLayout implements IThingSceneScenesTab {
        private ViewPager viewPager;

        TabStrip(Context context) {
            super(context);
        }

        @Override
        public void setViewPager(ViewPager pager) {
            viewPager = pager;
            removeAllViews();
            PagerAdapter adapter = pager.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                TextView title = new TextView(getContext());
                title.setText(adapter.getPageTitle(i));
                title.setPadding(24, 8, 24, 8);
                int page = i;
                title.setOnClickListener(v -> viewPager.setCurrentItem(page));
                addView(title);
            }
        }

        @Override
        public void showTabDot(int position) {
            TextView title = (TextView) getChildAt(position);
            if (title != null && viewPager != null) title.setText(viewPager.getAdapter().getPageTitle(position) + " •");
        }

        @Override
        public void hideTabDot(int position) {
            TextView title = (TextView) getChildAt(position);
            if (title != null && viewPager != null) title.setText(viewPager.getAdapter().getPageTitle(position));
        }

        @Override
        public View obtainMoreIcon() {
            return null;
        }
    }
}
