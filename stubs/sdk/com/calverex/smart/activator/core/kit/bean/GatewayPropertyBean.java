// Stand-in for the vendor activator kit's gateway properties (auto-binding of sub-devices).
package com.calverex.smart.activator.core.kit.bean;

public class GatewayPropertyBean {
    public static class SubMaximum {
        /** How many Bluetooth sub-devices the gateway can still take. */
        public int blu;
    }

    public String gwId;
    public boolean isGwAutoRelation;
    public SubMaximum subMaximum;
}
