// Stand-in for the vendor device-detail event posted on the SDK event bus.
package com.calverex.smart.device.bean;

public class DeviceDetailEventModel {
    public String id;
    public String from;
}
