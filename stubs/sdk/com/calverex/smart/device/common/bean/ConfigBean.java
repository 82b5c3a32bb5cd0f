// Stand-in for the vendor client configuration bean (no caller reads a field).
package com.calverex.smart.device.common.bean;

public class ConfigBean {
}
