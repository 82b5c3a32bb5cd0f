// Stand-in for a vendor fragment the Hilt graph injects.
package com.calverex.smart.scene.device.choose;

public class DeviceChooseFragment extends androidx.fragment.app.Fragment {
}
