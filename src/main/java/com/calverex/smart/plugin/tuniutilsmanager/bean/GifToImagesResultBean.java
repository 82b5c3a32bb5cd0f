/*
 * This bean gives the frames of a GIF: their folder, file names and frameTime.
 */
package com.calverex.smart.plugin.tuniutilsmanager.bean;

import java.util.List;

public class GifToImagesResultBean {
    public String path;
    public List<String> imageNameList;
    public int frameTime;
}
