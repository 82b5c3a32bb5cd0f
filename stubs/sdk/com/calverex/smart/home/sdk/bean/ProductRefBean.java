// Stand-in for the vendor home SDK product reference bean (no caller reads a field).
package com.calverex.smart.home.sdk.bean;

public class ProductRefBean {
}
