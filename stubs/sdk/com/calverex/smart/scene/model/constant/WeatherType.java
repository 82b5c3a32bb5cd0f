// Stand-in for the vendor scene model's weather condition kinds.
package com.calverex.smart.scene.model.constant;

/**
 * Weather kinds keyed by text; getByType gives null for an unknown or null type.
 */
public enum WeatherType {
    WEATHER_TYPE_TEMP("temp"), WEATHER_TYPE_HUMIDITY("humidity"), WEATHER_TYPE_CONDITION("condition");

    private final String type;

    WeatherType(String type) {
        this.type = type;
    }

    public String getType() { return type; }

    public static WeatherType getByType(String type) {
        for (WeatherType value : values()) if (value.type.equals(type)) return value;
        return null;
    }
}
