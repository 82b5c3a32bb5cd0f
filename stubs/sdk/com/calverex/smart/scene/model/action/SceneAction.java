// Stand-in for the vendor scene model's action of a scene, with its display texts.
package com.calverex.smart.scene.model.action;

import com.calverex.scene.core.bean.ActionBase;
import java.util.List;
import java.util.Map;

/**
 * Action bean whose copy constructor takes only executor, entity id and executor property, so the
 * display fields stay null.
 */
public class SceneAction extends ActionBase {
    private String entityName;
    private Map<String, List<String>> actionDisplayNew;
    private Boolean isDevOnline;
    private String devIcon;

    public SceneAction() {
    }

    public SceneAction(ActionBase action) {
        setActionExecutor(action.getActionExecutor());
        setEntityId(action.getEntityId());
        setExecutorProperty(action.getExecutorProperty());
    }

    public String getEntityName() { return entityName; }
    public void setEntityName(String entityName) { this.entityName = entityName; }
    public Map<String, List<String>> getActionDisplayNew() { return actionDisplayNew; }
    public void setActionDisplayNew(Map<String, List<String>> actionDisplayNew) { this.actionDisplayNew = actionDisplayNew; }
    public Boolean getIsDevOnline() { return isDevOnline; }
    public void setIsDevOnline(Boolean isDevOnline) { this.isDevOnline = isDevOnline; }
    public String getDevIcon() { return devIcon; }
    public void setDevIcon(String devIcon) { this.devIcon = devIcon; }
}
