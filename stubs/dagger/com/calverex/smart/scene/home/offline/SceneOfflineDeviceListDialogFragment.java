// Stand-in for a vendor fragment the Hilt graph injects.
package com.calverex.smart.scene.home.offline;

public class SceneOfflineDeviceListDialogFragment extends androidx.fragment.app.Fragment {
}
