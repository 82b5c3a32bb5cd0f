// Stand-in for the vendor scene model's condition of a scene, with its display texts.
package com.calverex.smart.scene.model.condition;

import com.calverex.scene.core.bean.ConditionBase;

/**
 * Condition bean whose copy constructor takes only entity type, id, sub ids and expression, so the
 * display fields stay unset.
 */
public class SceneCondition extends ConditionBase {
    private String entityName;
    private String exprDisplay;
    private int condType;
    private String iconUrl;

    public SceneCondition() {
    }

    public SceneCondition(ConditionBase condition) {
        setEntityType(condition.getEntityType());
        setEntityId(condition.getEntityId());
        setEntitySubIds(condition.getEntitySubIds());
        setExpr(condition.getExpr());
    }

    public String getEntityName() { return entityName; }
    public void setEntityName(String entityName) { this.entityName = entityName; }
    public String getExprDisplay() { return exprDisplay; }
    public void setExprDisplay(String exprDisplay) { this.exprDisplay = exprDisplay; }
    public int getCondType() { return condType; }
    public void setCondType(int condType) { this.condType = condType; }
    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
}
