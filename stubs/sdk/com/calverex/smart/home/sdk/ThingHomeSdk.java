// Stand-in for the vendor home SDK's entry point: handles onto the in-memory SimulatedCloud.
package com.calverex.smart.home.sdk;

import com.calverex.smart.sdk.api.IThingDevice;

/**
 * Returns one shared instance of each service API; home and gateway handles are new per call,
 * devices come from SimulatedCloud.device.
 */
public final class ThingHomeSdk {
    private static final SimulatedCloud.UserApi USER = new SimulatedCloud.UserApi();
    private static final SimulatedCloud.HomeManager HOME_MANAGER = new SimulatedCloud.HomeManager();
    private static final SimulatedCloud.Data DATA = new SimulatedCloud.Data();
    private static final SimulatedScenes SCENES = new SimulatedScenes();
    private static final SimulatedMessages.MessageApi MESSAGES = new SimulatedMessages.MessageApi();

    public static SimulatedCloud.UserApi getUserInstance() { return USER; }
    public static SimulatedCloud.HomeManager getHomeManagerInstance() { return HOME_MANAGER; }
    public static SimulatedCloud.Home newHomeInstance(long homeId) { return new SimulatedCloud.Home(homeId); }
    public static SimulatedCloud.Data getDataInstance() { return DATA; }
    public static IThingDevice newDeviceInstance(String devId) { return SimulatedCloud.device(devId); }
    public static SimulatedCloud.Gateway newGatewayInstance(String gatewayId) { return new SimulatedCloud.Gateway(gatewayId); }
    public static SimulatedScenes getSceneServiceInstance() { return SCENES; }
    public static SimulatedMessages.MessageApi getMessageInstance() { return MESSAGES; }
}
