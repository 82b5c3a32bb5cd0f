// Stand-in for the vendor value-added service URL bean (no caller reads a field).
package com.calverex.smart.device.common.bean;

public class ValueAddedUrlBean {
}
