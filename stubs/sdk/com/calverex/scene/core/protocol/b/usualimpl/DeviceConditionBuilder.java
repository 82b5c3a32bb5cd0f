// Stand-in for the vendor scene core's builder of a device data point condition.
package com.calverex.scene.core.protocol.b.usualimpl;

import com.calverex.scene.core.protocol.expr.Rule;

public class DeviceConditionBuilder {
    private final String devId;
    private final String dpId;
    private final int entityType;
    private Rule rule;

    public DeviceConditionBuilder(String devId, String dpId, int entityType, Object extra, String dpValue) {
        this.devId = devId;
        this.dpId = dpId;
        this.entityType = entityType;
    }

    public DeviceConditionBuilder setRule(Rule rule) {
        this.rule = rule;
        return this;
    }

    public Object build() {
        return Conditions.of(entityType, devId, dpId, rule.getExpr());
    }
}
