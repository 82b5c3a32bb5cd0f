// Stand-in for the vendor personal-center core's third-party service entry: title, icon, links and badge.
package com.calverex.smart.personal.core.bean;

public class SingleServiceBean {
    public String title;
    public String icon;
    public String url;
    public String widgetUrl;
    public boolean discounts;
    public String badgeTextName;
    public String attributeKey;

    public boolean isDiscounts() {
        return discounts;
    }
}
