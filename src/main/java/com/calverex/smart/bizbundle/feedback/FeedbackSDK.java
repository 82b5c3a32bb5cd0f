/*
 * Registers this class for IFeedbackSDK and gives the manager base class fixed identity values,
 * with no state held.
 */
package com.calverex.smart.bizbundle.feedback;

import android.content.Context;

import com.calverex.smart.optimus.annotation.ThingOptimusService;
import com.calverex.smart.optimus.sdk.AbstractOptimusManager;

@ThingOptimusService(IFeedbackSDK.class)
public class FeedbackSDK extends AbstractOptimusManager implements IFeedbackSDK {
    /**
     * The identifier is a String returned as an Object, not a number.
     */
    @Override
    public Object identifier() {
        return "35";
    }

    @Override
    public String version() {
        return "7.8.0";
    }

    @Override
    public void init(Context context) {

    }

}
