// Stand-in for a vendor fragment the Hilt graph injects.
package com.calverex.smart.scene.home.optimize;

public class OptimizeManualListFragment extends androidx.fragment.app.Fragment {
}
