// Stand-in for a vendor fragment the Hilt graph injects.
package com.calverex.smart.scene.home.optimize;

public class OptimizeAutomationListFragment extends androidx.fragment.app.Fragment {
}
