// Stand-in for the vendor scene core's builder of a pause between actions.
package com.calverex.scene.core.protocol.b.usualimpl;

import com.calverex.scene.core.bean.ActionBase;
import java.util.HashMap;
import java.util.Map;

public class DelayActionBuilder {
    private final int minutes;
    private final int seconds;

    public DelayActionBuilder(int minutes, int seconds) {
        this.minutes = minutes;
        this.seconds = seconds;
    }

    public Object build() {
        Map<String, Object> property = new HashMap<>();
        property.put("minutes", minutes);
        property.put("seconds", seconds);
        ActionBase action = new ActionBase();
        action.setActionExecutor("delay");
        action.setEntityId("delay");
        action.setExecutorProperty(property);
        return action;
    }
}
