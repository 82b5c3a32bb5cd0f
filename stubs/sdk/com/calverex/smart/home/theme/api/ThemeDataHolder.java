// Stand-in for the vendor home-theme data holder: the current theme style.
package com.calverex.smart.home.theme.api;

public interface ThemeDataHolder {
    int getStyle();
}
