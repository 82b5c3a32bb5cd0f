// Stand-in for the vendor UI components' tap-to-run card style: how the card colours its icon.
package com.calverex.smart.uibizcomponents.oneClickGo.api;

public class OneClickGoFeature {
    private final int iconColorStyle;

    public OneClickGoFeature(int iconColorStyle) {
        this.iconColorStyle = iconColorStyle;
    }

    /** 1: the icon is tinted with the scene's colour; else the card background takes the colour. */
    public int getIconColorStyle() { return iconColorStyle; }
}
