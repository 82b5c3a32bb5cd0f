// Stand-in for the vendor scene model's scene bean.
package com.calverex.smart.scene.model;

import com.calverex.smart.scene.model.action.SceneAction;
import com.calverex.smart.scene.model.condition.SceneCondition;
import com.calverex.smart.scene.model.constant.SceneType;
import java.util.List;

/**
 * Serializable scene bean made of plain fields, with the scene kind worked out from the condition
 * list.
 */
public class NormalScene implements java.io.Serializable {
    private String id;
    private String name;
    private String displayColor;
    private boolean enabled;
    private int matchType;
    private List<SceneCondition> conditions;
    private List<SceneAction> actions;
    private String coverIcon;
    private List<SceneCondition> statusConditions;
    private List<String> roomIds;
    private boolean stickyOnTop;
    private Integer ruleSource;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDisplayColor() { return displayColor; }
    public void setDisplayColor(String displayColor) { this.displayColor = displayColor; }
    public boolean getEnabled() { return enabled; }
    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public int getMatchType() { return matchType; }
    public void setMatchType(int matchType) { this.matchType = matchType; }
    public List<SceneCondition> getConditions() { return conditions; }
    public void setConditions(List<SceneCondition> conditions) { this.conditions = conditions; }
    public List<SceneAction> getActions() { return actions; }
    public void setActions(List<SceneAction> actions) { this.actions = actions; }

    public String getCoverIcon() { return coverIcon; }
    public void setCoverIcon(String coverIcon) { this.coverIcon = coverIcon; }
    public List<SceneCondition> getStatusConditions() { return statusConditions; }
    public void setStatusConditions(List<SceneCondition> statusConditions) { this.statusConditions = statusConditions; }
    public List<String> getRoomIds() { return roomIds; }
    public void setRoomIds(List<String> roomIds) { this.roomIds = roomIds; }
    public boolean isStickyOnTop() { return stickyOnTop; }
    public void setStickyOnTop(boolean stickyOnTop) { this.stickyOnTop = stickyOnTop; }
    public Integer getRuleSource() { return ruleSource; }
    public void setRuleSource(Integer ruleSource) { this.ruleSource = ruleSource; }

    /**
     * Null or empty conditions mean manual, and one or more mean automation; status conditions are
     * not looked at, so a scene with only those is manual.
     */
    public SceneType sceneType() {
        return conditions == null || conditions.isEmpty() ? SceneType.SCENE_TYPE_MANUAL : SceneType.SCENE_TYPE_AUTOMATION;
    }
}
