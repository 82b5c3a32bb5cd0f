// Stand-in for a vendor fragment the Hilt graph injects.
package com.calverex.smart.scene.recommend.aigc;

public class DeviceRecommendDialogFragment extends androidx.fragment.app.Fragment {
}
