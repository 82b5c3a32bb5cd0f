// Stand-in for the vendor SDK's SIG mesh network record (no mesh network is made here).
package com.calverex.smart.sdk.bean;

public class SigMeshBean {
    public String meshId;
}
