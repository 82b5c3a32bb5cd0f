// Stand-in for the vendor SDK's paused-activation state.
package com.calverex.smart.sdk.bean;

public class PauseStateData {
    public String uuid;
    public int configStage;
    public int status;
}
