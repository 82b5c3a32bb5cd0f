/*
 * Registers this class for IOtaSDK and gives the manager base class constant identity strings,
 * with no state.
 */
package com.calverex.smart.bizbundle.ota;

import android.content.Context;

import com.calverex.smart.optimus.annotation.ThingOptimusService;
import com.calverex.smart.optimus.sdk.AbstractOptimusManager;

@ThingOptimusService(IOtaSDK.class)
public class OtaSDK extends AbstractOptimusManager implements IOtaSDK {
    /**
     * The identifier is a String returned as Object, not an int.
     */
    @Override
    public Object identifier() {
        return "42";
    }

    @Override
    public String version() {
        return "7.8.0";
    }

    @Override
    public void init(Context context) {

    }

}
