// Stand-in for the vendor scene model's parameters of a new scene opened from a device panel.
package com.calverex.smart.scene.model.rn;

import com.calverex.smart.scene.model.constant.PanelType;

public class LocalSceneParamBean {
    private final String devId;
    private final PanelType panelType;

    public LocalSceneParamBean(String devId, PanelType panelType) {
        this.devId = devId;
        this.panelType = panelType;
    }

    public String getDevId() { return devId; }
    public PanelType getPanelType() { return panelType; }
}
