// Stand-in for the vendor media player's converter factory. Its MP4 decoding is native code that is not here, so each conversion answers onError.
package com.calverex.smart.mediaplayer;

import com.calverex.smart.mediaplayer.api.ThingConvertInterface;
import com.calverex.smart.mediaplayer.callback.ThingConverLister;

public final class ThingMedia {
    public static final int ERROR_NO_DECODER = -1;

    private ThingMedia() {
    }

    public static ThingConvertInterface create() {
        return new ThingConvertInterface() {
            @Override
            public void convertMp4ToGif(String videoPath, String gifPath, int width, int height, int frameRate,
                                        double startTime, double durationTime, ThingConverLister lister) {
                lister.onError(ERROR_NO_DECODER, "no video decoder");
            }

            @Override
            public void convertMp4ToJPEG(String videoPath, String outDir, int width, int height, int x, int y,
                                         int frameRate, int startTime, int durationTime, ThingConverLister lister) {
                lister.onError(ERROR_NO_DECODER, "no video decoder");
            }

            @Override
            public void release() {
            }
        };
    }
}
