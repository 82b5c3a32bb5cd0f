/*
 * Registers this class for IGroupmanagerSDK and gives the manager base class constant identity
 * values, with no fields.
 */
package com.calverex.smart.bizbundle.groupmanager;

import android.content.Context;

import com.calverex.smart.optimus.annotation.ThingOptimusService;
import com.calverex.smart.optimus.sdk.AbstractOptimusManager;

@ThingOptimusService(IGroupmanagerSDK.class)
public class GroupmanagerSDK extends AbstractOptimusManager implements IGroupmanagerSDK {
    /**
     * The key "48" is returned as a String typed as Object.
     */
    @Override
    public Object identifier() {
        return "48";
    }

    @Override
    public String version() {
        return "7.8.0";
    }

    @Override
    public void init(Context context) {

    }

}
