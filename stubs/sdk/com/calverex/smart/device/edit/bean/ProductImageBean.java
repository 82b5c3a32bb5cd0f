// Stand-in for the vendor device-edit product image bean (no caller reads a field).
package com.calverex.smart.device.edit.bean;

public class ProductImageBean {
}
