/*
 * Registers this class for IMessageSDK and gives the manager base class a constant identifier and
 * version, with no fields or state.
 */
package com.calverex.smart.bizbundle.message;

import android.content.Context;

import com.calverex.smart.optimus.annotation.ThingOptimusService;
import com.calverex.smart.optimus.sdk.AbstractOptimusManager;

/**
 * Message SDK
 */

@ThingOptimusService(IMessageSDK.class)
public class MessageSDK extends AbstractOptimusManager implements IMessageSDK {


    /**
     * The String "34" comes back typed as Object.
     */
    @Override
    public Object identifier() {
        return "34";
    }

    @Override
    public String version() {
        return "7.8.0";
    }

    @Override
    public void init(Context context) {

    }

}
