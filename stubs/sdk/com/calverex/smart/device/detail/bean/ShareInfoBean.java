// Stand-in for the vendor device-detail share owner bean (no caller reads a field).
package com.calverex.smart.device.detail.bean;

public class ShareInfoBean {
}
