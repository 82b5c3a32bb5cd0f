/*
 * Registers this class for ISceneSDK and gives the manager base class a fixed identifier and
 * version, with no fields.
 */
package com.calverex.smart.bizbundle.scene;

import android.content.Context;

import com.calverex.smart.optimus.annotation.ThingOptimusService;
import com.calverex.smart.optimus.sdk.AbstractOptimusManager;

@ThingOptimusService(ISceneSDK.class)
public class SceneSDK extends AbstractOptimusManager implements ISceneSDK {

    /**
     * Returns the String "39" typed as Object.
     */
    @Override
    public Object identifier() {
        return "39";
    }

    @Override
    public String version() {
        return "7.8.0";
    }

    @Override
    public void init(Context context) {

    }

}
