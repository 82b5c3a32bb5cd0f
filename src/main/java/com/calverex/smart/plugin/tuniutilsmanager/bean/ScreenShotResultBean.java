/*
 * This bean is the result of a screenshot: the path of the captured file.
 */
package com.calverex.smart.plugin.tuniutilsmanager.bean;

public class ScreenShotResultBean {
    public String path;
}
