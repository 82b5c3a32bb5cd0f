// Stand-in helper for the vendor scene core's condition builders.
package com.calverex.scene.core.protocol.b.usualimpl;

import com.calverex.scene.core.bean.ConditionBase;
import java.util.Arrays;
import java.util.List;

final class Conditions {
    static ConditionBase of(int entityType, String entityId, String entitySubIds, Object... rules) {
        ConditionBase condition = new ConditionBase();
        condition.setEntityType(entityType);
        condition.setEntityId(entityId);
        condition.setEntitySubIds(entitySubIds);
        condition.setExpr(Arrays.asList(rules));
        return condition;
    }

    static List<Object> rule(String variable, String op, Object value) {
        return Arrays.asList(variable, op, value);
    }
}
