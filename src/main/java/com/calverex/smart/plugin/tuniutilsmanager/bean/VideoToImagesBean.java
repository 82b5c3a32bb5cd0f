/*
 * This bean is a video-to-frames request. Every number is a boxed Integer and may be null,
 * including the crop corners topLeft and bottomRight.
 */
package com.calverex.smart.plugin.tuniutilsmanager.bean;

public class VideoToImagesBean {
    public String videoFilePath;
    public Integer width;
    public Integer height;
    public Integer frameRate;
    public Integer startTime;
    public Integer durationTime;
    public Integer maxFileSize;
    public Integer topLeftX;
    public Integer topLeftY;
    public Integer bottomRightX;
    public Integer bottomRightY;
}
