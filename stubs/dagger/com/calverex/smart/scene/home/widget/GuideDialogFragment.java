// Stand-in for a vendor fragment the Hilt graph injects.
package com.calverex.smart.scene.home.widget;

public class GuideDialogFragment extends androidx.fragment.app.Fragment {
}
