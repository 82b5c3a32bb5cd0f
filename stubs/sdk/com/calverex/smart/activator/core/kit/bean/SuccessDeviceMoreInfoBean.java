// Stand-in for the vendor activator kit's extra guide shown after a device is activated.
package com.calverex.smart.activator.core.kit.bean;

public class SuccessDeviceMoreInfoBean {
    /** The guide that asks for more set-up after activation, none when the device needs none. */
    public String moreConfigGuide;
}
