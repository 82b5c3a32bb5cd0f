/*
 * This bean is a request to split a GIF file into frames at a quality.
 */
package com.calverex.smart.plugin.tuniutilsmanager.bean;

public class GifToImagesBean {
    public String gifFilePath;
    public float quality;
}
