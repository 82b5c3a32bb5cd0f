/*
 * This bean is a resize request: the path, a fit width and height, and a maximum file size.
 */
package com.calverex.smart.plugin.tuniutilsmanager.bean;

public class ImageResizeBean {
    public String path;
    public int aspectFitWidth;
    public int aspectFitHeight;
    public int maxFileSize;
}
