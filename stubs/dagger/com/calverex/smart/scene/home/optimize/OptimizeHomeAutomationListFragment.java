// Stand-in for a vendor fragment the Hilt graph injects: the scene home's Automation page, showing its title.
package com.calverex.smart.scene.home.optimize;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.calverex.smart.scene.business.R;

public class OptimizeHomeAutomationListFragment extends androidx.fragment.app.Fragment {
    public static OptimizeHomeAutomationListFragment newInstance() {
        return new OptimizeHomeAutomationListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView title = new TextView(inflater.getContext());
        title.setText(R.string.thing_automatic);
        return title;
    }
}
