// Stand-in for the vendor scene core's builder of a sunrise/sunset condition for a city.
package com.calverex.scene.core.protocol.b.usualimpl;

import com.calverex.scene.core.protocol.expr.usualimpl.SunSetRiseRule;
import java.util.Locale;

public class SunRiseSetConditionBuilder {
    private final String cityId;
    private final SunSetRiseRule.SunType sunType;
    private final int offsetMinutes;

    public SunRiseSetConditionBuilder(String cityId, SunSetRiseRule.SunType sunType, int offsetMinutes) {
        this.cityId = cityId;
        this.sunType = sunType;
        this.offsetMinutes = offsetMinutes;
    }

    public Object build() {
        return Conditions.of(3, cityId, "sunsetrise",
            Conditions.rule("$type", "==", sunType.name().toLowerCase(Locale.ROOT)),
            Conditions.rule("$delay", "==", offsetMinutes));
    }
}
