// Stand-in for a vendor fragment the Hilt graph injects.
package com.calverex.smart.scene.condition.weather.detail;

public class SunTimerDialogFragment extends androidx.fragment.app.Fragment {
}
