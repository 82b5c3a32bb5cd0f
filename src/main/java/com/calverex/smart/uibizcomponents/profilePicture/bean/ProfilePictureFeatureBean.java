package com.calverex.smart.uibizcomponents.profilePicture.bean;

import android.graphics.Color;

import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.uibizcomponents.bean.FeatureBaseBean;

/** The head's look as the component config's "feature" gives it: icon font style and the nav background (a colour token). */
public class ProfilePictureFeatureBean extends FeatureBaseBean {
    private String iconfontStyle;
    private int navBackgroundColor;

    public String getIconfontStyle() {
        return iconfontStyle;
    }

    public void setIconfontStyle(String iconfontStyle) {
        this.iconfontStyle = iconfontStyle;
    }

    public int getNavBackgroundColor() {
        return navBackgroundColor;
    }

    /** "@Color(B1)" is the theme's B1; a "#..." value is that colour; anything else leaves none (0). */
    public void setNavBackgroundColor(String color) {
        if ("@Color(B1)".equals(color)) navBackgroundColor = ThingTheme.b1;
        else navBackgroundColor = color != null && color.startsWith("#") ? Color.parseColor(color) : 0;
    }
}
