// Stand-in for the vendor widgets' theme hook: a view that takes a theme id.
package com.calverex.smart.widget.api;

public interface IThingBaseConfig {
    void setThemeId(String themeId);
}
