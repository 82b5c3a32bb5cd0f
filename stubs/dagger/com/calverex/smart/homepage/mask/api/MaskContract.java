// Stand-in for the vendor home page's guide-mask contract between a page and its mask presenter.
package com.calverex.smart.homepage.mask.api;

import android.app.Activity;
import android.content.Context;
import androidx.fragment.app.Fragment;
import com.calverex.smart.homepage.mask.GuideMaskLayer;
import com.calverex.smart.homepage.mask.GuideView;
import com.calverex.smart.homepage.mask.Priority;
import java.util.Map;

public interface MaskContract {
    interface Presenter {
    }

    interface View<P extends Presenter> {
        Activity activity();

        Map<GuideView.Builder, Priority> anchorViewMap();

        Context context();

        Fragment fragment();

        void onGuideClicked(android.view.View clickedView);

        void onShowGuideMaskLayer(GuideMaskLayer guideMaskLayer);

        void setPresenter(P presenter);
    }
}
