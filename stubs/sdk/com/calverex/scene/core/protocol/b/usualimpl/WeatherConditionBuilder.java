// Stand-in for the vendor scene core's builder of a weather condition for a city.
package com.calverex.scene.core.protocol.b.usualimpl;

import com.calverex.smart.scene.model.constant.WeatherType;

public class WeatherConditionBuilder {
    private final String cityId;
    private final int entityType;
    private final WeatherType type;
    private final String op;
    private final Object value;

    public WeatherConditionBuilder(String cityId, String city, int entityType, WeatherType type, String op, Object value) {
        this.cityId = cityId;
        this.entityType = entityType;
        this.type = type;
        this.op = op;
        this.value = value;
    }

    public Object build() {
        return Conditions.of(entityType, cityId, type.getType(), Conditions.rule("$" + type.getType(), op, value));
    }
}
