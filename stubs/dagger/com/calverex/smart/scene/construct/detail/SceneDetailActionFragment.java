// Stand-in for a vendor fragment the Hilt graph injects.
package com.calverex.smart.scene.construct.detail;

public class SceneDetailActionFragment extends androidx.fragment.app.Fragment {
}
