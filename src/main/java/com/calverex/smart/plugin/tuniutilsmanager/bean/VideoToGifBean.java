/*
 * This bean is a video-to-GIF request. Width, height and frameRate default to 0, while startTime
 * and durationTime may be null.
 */
package com.calverex.smart.plugin.tuniutilsmanager.bean;

public class VideoToGifBean {
    public String videoFilePath;
    public int width;
    public int height;
    public int frameRate;
    public Integer startTime;
    public Integer durationTime;
}
