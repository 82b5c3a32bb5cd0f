// Stand-in for the vendor media player's converter: MP4 to GIF and MP4 to JPEG frames.
package com.calverex.smart.mediaplayer.api;

import com.calverex.smart.mediaplayer.callback.ThingConverLister;

public interface ThingConvertInterface {
    void convertMp4ToGif(String videoPath, String gifPath, int width, int height, int frameRate,
                         double startTime, double durationTime, ThingConverLister lister);

    void convertMp4ToJPEG(String videoPath, String outDir, int width, int height, int x, int y,
                          int frameRate, int startTime, int durationTime, ThingConverLister lister);

    void release();
}
