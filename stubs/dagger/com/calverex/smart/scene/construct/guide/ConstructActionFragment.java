// Stand-in for a vendor fragment the Hilt graph injects.
package com.calverex.smart.scene.construct.guide;

public class ConstructActionFragment extends androidx.fragment.app.Fragment {
}
