// Stand-in for the vendor activator kit's paused-activation state.
package com.calverex.smart.activator.core.kit.bean;

public class ThingActivatorPauseStateBean {
    public final String uuid;
    public final int configStage;
    public final int status;

    public ThingActivatorPauseStateBean(String uuid, int configStage, int status) {
        this.uuid = uuid;
        this.configStage = configStage;
        this.status = status;
    }
}
