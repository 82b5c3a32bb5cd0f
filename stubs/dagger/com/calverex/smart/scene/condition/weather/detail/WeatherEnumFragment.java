// Stand-in for a vendor fragment the Hilt graph injects.
package com.calverex.smart.scene.condition.weather.detail;

public class WeatherEnumFragment extends androidx.fragment.app.Fragment {
}
