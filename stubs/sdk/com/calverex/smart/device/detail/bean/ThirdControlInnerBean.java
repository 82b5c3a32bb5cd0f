// Stand-in for the vendor device-detail third-party control bean (no caller reads a field).
package com.calverex.smart.device.detail.bean;

public class ThirdControlInnerBean {
}
