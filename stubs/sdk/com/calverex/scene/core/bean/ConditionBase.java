// Stand-in for the vendor scene core's condition bean: entity, sub-ids and rule expressions.
package com.calverex.scene.core.bean;

import java.util.List;

public class ConditionBase implements java.io.Serializable {
    private int entityType;
    private String entityId;
    private String entitySubIds;
    private List<Object> expr;

    public int getEntityType() { return entityType; }
    public void setEntityType(int entityType) { this.entityType = entityType; }
    public String getEntityId() { return entityId; }
    public void setEntityId(String entityId) { this.entityId = entityId; }
    public String getEntitySubIds() { return entitySubIds; }
    public void setEntitySubIds(String entitySubIds) { this.entitySubIds = entitySubIds; }
    public List<Object> getExpr() { return expr; }
    public void setExpr(List<Object> expr) { this.expr = expr; }
}
