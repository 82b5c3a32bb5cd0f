// Stand-in for a vendor fragment the Hilt graph injects.
package com.calverex.smart.scene.construct.extension;

public class SceneExtensionInfoFragment extends androidx.fragment.app.Fragment {
}
