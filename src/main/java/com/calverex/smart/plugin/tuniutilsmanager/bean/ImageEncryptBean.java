/*
 * This bean is a save-to-album request: the image url, its key and its orientation.
 */
package com.calverex.smart.plugin.tuniutilsmanager.bean;

public class ImageEncryptBean {
    public String url;
    public String encryptKey;
    public int orientation;
}
