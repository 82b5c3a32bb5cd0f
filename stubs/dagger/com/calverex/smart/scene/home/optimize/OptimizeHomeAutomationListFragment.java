// Stand-in for a vendor fragment the Hilt graph injects.
package com.calverex.smart.scene.home.optimize;

public class OptimizeHomeAutomationListFragment extends androidx.fragment.app.Fragment {
    public static OptimizeHomeAutomationListFragment newInstance() {
        return new OptimizeHomeAutomationListFragment();
    }
}
