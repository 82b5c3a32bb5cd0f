// Stand-in for a vendor fragment the Hilt graph injects.
package com.calverex.smart.scene.home.manual;

public class DelayExecutionSettingDialogFragment extends androidx.fragment.app.Fragment {
}
