// Stand-in for a vendor fragment the Hilt graph injects.
package com.calverex.smart.scene.device.datapoint;

public class ActionDeviceLoadingFragment extends androidx.fragment.app.Fragment {
}
