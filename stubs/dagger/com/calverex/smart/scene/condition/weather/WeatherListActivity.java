// Stand-in for a vendor activity the Hilt graph injects.
package com.calverex.smart.scene.condition.weather;

public class WeatherListActivity extends com.calverex.smart.scene.business.HiltSceneActivity {
}
