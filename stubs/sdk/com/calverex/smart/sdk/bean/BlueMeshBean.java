// Stand-in for the vendor SDK's Bluetooth mesh network record (no mesh network is made here).
package com.calverex.smart.sdk.bean;

public class BlueMeshBean {
    public String meshId;
}
