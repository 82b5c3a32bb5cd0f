// Stand-in for a vendor fragment the Hilt graph injects: the scene home's Tap-to-Run page, showing its title.
package com.calverex.smart.scene.home.optimize;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.calverex.smart.scene.business.R;

public class OptimizeHomeManualListFragment extends androidx.fragment.app.Fragment {
    public static OptimizeHomeManualListFragment newInstance() {
        return new OptimizeHomeManualListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView title = new TextView(inflater.getContext());
        title.setText(R.string.scene_ui_one_click_excute);
        return title;
    }
}
