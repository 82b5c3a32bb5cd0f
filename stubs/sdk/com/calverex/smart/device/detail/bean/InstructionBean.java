// Stand-in for the vendor device-detail instruction entry bean (no caller reads a field).
package com.calverex.smart.device.detail.bean;

public class InstructionBean {
}
