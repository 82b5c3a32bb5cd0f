// Stand-in for the vendor scene model's catalogue of conditions a home can use.
package com.calverex.smart.scene.model.condition;

import java.util.List;

/**
 * Keeps the given list of environment condition items as it is, without copying it.
 */
public class ConditionItemList {
    private final List<Item> envConds;

    public ConditionItemList(List<Item> envConds) {
        this.envConds = envConds;
    }

    public List<Item> getEnvConds() { return envConds; }

    public static class Item {
        private final String entitySubId;
        private final List<List<Object>> valueRangeJson;

        public Item(String entitySubId, List<List<Object>> valueRangeJson) {
            this.entitySubId = entitySubId;
            this.valueRangeJson = valueRangeJson;
        }

        public String getEntitySubId() { return entitySubId; }
        public List<List<Object>> getValueRangeJson() { return valueRangeJson; }
    }
}
