/*
 * This bean is a rotate request: the image path and the orientation.
 */
package com.calverex.smart.plugin.tuniutilsmanager.bean;

public class ImageRotateBean {
    public String path;
    public int orientation;
}
