// Stand-in for the vendor audio engine's model registry: the VAD and echo-cancelling model paths it is given.
package com.calverex.smart.audioengine;

public final class ThingAIModelProviderManager {
    private static final ThingAIModelProviderManager PROVIDER = new ThingAIModelProviderManager();
    String sileroVADModel;
    String[] dtlnModelPaths;

    public static ThingAIModelProviderManager getProvider() {
        return PROVIDER;
    }

    public void setSileroVADModel(String path) { sileroVADModel = path; }
    public void setDTLNModelPaths(String[] paths) { dtlnModelPaths = paths; }
}
