// Stand-in for the vendor UI kit's fragment base: a page name and the page's toolbar (title, back, right icon, pager tabs).
package com.calverex.stencil.base.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import com.calverex.smart.uispecs.R;
import com.calverex.smart.uispecs.component.tab.PagerTab;

public abstract class BaseFragment extends Fragment {
    private Toolbar mToolbar;

    public String getPageName() {
        return getClass().getSimpleName();
    }

    protected void initToolbar(View view) {
        mToolbar = view.findViewById(R.id.toolbar_top_view);
    }

    public Toolbar getToolBar() {
        return mToolbar;
    }

    protected void setTitle(String title) {
        mToolbar.setTitle(title);
    }

    protected void setDisplayHomeAsUpEnabled() {
        mToolbar.setNavigationIcon(android.R.drawable.ic_menu_revert);
        mToolbar.setNavigationOnClickListener(v -> requireActivity().onBackPressed());
    }

    protected ImageView setDisplayRightIconFirst(int iconResId, View.OnClickListener listener) {
        ImageView icon = mToolbar.findViewById(R.id.iv_menu_first);
        icon.setImageResource(iconResId);
        icon.setOnClickListener(listener);
        icon.setVisibility(View.VISIBLE);
        return icon;
    }

    /** Shows the pager's tabs in the toolbar. */
    protected PagerTab setPagerTabShow(ViewPager viewPager) {
        PagerTab tab = new PagerTab(requireContext());
        tab.setViewPager(viewPager);
        mToolbar.addView(tab);
        return tab;
    }
}
