/*
 * This bean is the result of a video-to-frames conversion: the folder path and the frame file
 * names.
 */
package com.calverex.smart.plugin.tuniutilsmanager.bean;

import java.util.List;

public class VideoToImagesResultBean {
    public String path;
    public List<String> imageNameList;
}
