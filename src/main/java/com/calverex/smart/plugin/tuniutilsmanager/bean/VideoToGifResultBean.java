/*
 * This bean is the result of a video-to-GIF conversion: the GIF's path.
 */
package com.calverex.smart.plugin.tuniutilsmanager.bean;

public class VideoToGifResultBean {
    public String path;
}
