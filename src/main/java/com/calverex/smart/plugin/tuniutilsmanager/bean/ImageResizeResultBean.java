/*
 * This bean is the result of a resize: the path of the resized image.
 */
package com.calverex.smart.plugin.tuniutilsmanager.bean;

public class ImageResizeResultBean {
    public String path;
}
