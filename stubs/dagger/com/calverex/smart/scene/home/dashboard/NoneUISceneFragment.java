// Stand-in for a vendor fragment the Hilt graph injects.
package com.calverex.smart.scene.home.dashboard;

public class NoneUISceneFragment extends androidx.fragment.app.Fragment {
}
