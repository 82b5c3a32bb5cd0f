// Stand-in for a vendor fragment the Hilt graph injects.
package com.calverex.smart.scene.home.invalid;

public class SceneInvalidFragment extends androidx.fragment.app.Fragment {
}
