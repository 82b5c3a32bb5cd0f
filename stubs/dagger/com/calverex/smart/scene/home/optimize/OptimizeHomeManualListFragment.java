// Stand-in for a vendor fragment the Hilt graph injects.
package com.calverex.smart.scene.home.optimize;

public class OptimizeHomeManualListFragment extends androidx.fragment.app.Fragment {
    public static OptimizeHomeManualListFragment newInstance() {
        return new OptimizeHomeManualListFragment();
    }
}
