// Stand-in for a vendor fragment the Hilt graph injects.
package com.calverex.smart.scene.device.datapoint.detail;

public class DeviceValueTypeFragment extends androidx.fragment.app.Fragment {
}
