// Stand-in for the vendor scene core's action bean: executor, target entity and its properties.
package com.calverex.scene.core.bean;

import java.util.Map;

public class ActionBase implements java.io.Serializable {
    private String actionExecutor;
    private String entityId;
    private Map<String, Object> executorProperty;

    public String getActionExecutor() { return actionExecutor; }
    public void setActionExecutor(String actionExecutor) { this.actionExecutor = actionExecutor; }
    public String getEntityId() { return entityId; }
    public void setEntityId(String entityId) { this.entityId = entityId; }
    public Map<String, Object> getExecutorProperty() { return executorProperty; }
    public void setExecutorProperty(Map<String, Object> executorProperty) { this.executorProperty = executorProperty; }
}
