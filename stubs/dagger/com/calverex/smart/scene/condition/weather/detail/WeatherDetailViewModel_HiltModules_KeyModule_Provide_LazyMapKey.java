// Stand-in for a vendor view model's generated class key.
package com.calverex.smart.scene.condition.weather.detail;

public final class WeatherDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    public static String lazyClassKeyName = "com.calverex.smart.scene.condition.weather.detail.WeatherDetailViewModel";
}
