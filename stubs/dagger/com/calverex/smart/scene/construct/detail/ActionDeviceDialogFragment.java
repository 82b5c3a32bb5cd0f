// Stand-in for a vendor fragment the Hilt graph injects.
package com.calverex.smart.scene.construct.detail;

public class ActionDeviceDialogFragment extends androidx.fragment.app.Fragment {
}
