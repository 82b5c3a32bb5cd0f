// Stand-in for the vendor device-detail recommended goods bean (no caller reads a field).
package com.calverex.smart.device.detail.bean;

public class RecommendGoodsBean {
}
