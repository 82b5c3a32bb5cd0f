// Stand-in for the vendor UI components' scene tab strip.
package com.calverex.smart.uibizcomponents.scenesTab;

import android.view.View;
import androidx.viewpager.widget.ViewPager;

public interface IThingSceneScenesTab {
    void setViewPager(ViewPager viewPager);

    void showTabDot(int position);

    void hideTabDot(int position);

    View obtainMoreIcon();
}
