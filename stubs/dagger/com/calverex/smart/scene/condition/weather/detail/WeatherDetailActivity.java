// Stand-in for a vendor activity the Hilt graph injects.
package com.calverex.smart.scene.condition.weather.detail;

public class WeatherDetailActivity extends com.calverex.smart.scene.business.HiltSceneActivity {
}
