// Stand-in for the vendor SDK's product bean: whether the product has a Wi-Fi module.
package com.calverex.smart.sdk.bean;

public class ProductBean {
    private boolean wifi;

    public boolean hasWifi() { return wifi; }
    public void setWifi(boolean wifi) { this.wifi = wifi; }
}
