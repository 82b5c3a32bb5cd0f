// Stand-in for the vendor scene core's builder of a timer condition.
package com.calverex.scene.core.protocol.b.usualimpl;

import java.util.HashMap;
import java.util.Map;

public class TimingConditionBuilder {
    private final Map<String, Object> timer = new HashMap<>();

    public TimingConditionBuilder setTimeZoneId(String timeZoneId) { timer.put("timeZoneId", timeZoneId); return this; }
    public TimingConditionBuilder setLoops(String loops) { timer.put("loops", loops); return this; }
    public TimingConditionBuilder setTime(String time) { timer.put("time", time); return this; }
    public TimingConditionBuilder setDate(String date) { timer.put("date", date); return this; }

    public Object build() {
        return Conditions.of(6, "timer", "timer", timer);
    }
}
