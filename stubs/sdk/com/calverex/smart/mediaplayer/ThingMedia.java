// Stand-in for the vendor media player's converter factory. The MP4 frames are decoded by JCodec (pure Java),
// turned into Android bitmaps by hand, and written as a GIF (Square's gifencoder) or as JPEG files.
package com.calverex.smart.mediaplayer;

import android.graphics.Bitmap;

import com.calverex.smart.mediaplayer.api.ThingConvertInterface;
import com.calverex.smart.mediaplayer.callback.ThingConverLister;
import com.squareup.gifencoder.GifEncoder;
import com.squareup.gifencoder.ImageOptions;

import org.jcodec.api.FrameGrab;
import org.jcodec.api.PictureWithMetadata;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.io.SeekableByteChannel;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.jcodec.scale.ColorUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Creates converters that read an MP4 with JCodec from the start time and take one frame per
 * 1/frameRate step of the span. The GIF form scales each frame to width by height, each shown
 * 1000/frameRate ms; the JPEG form crops width by height at x, y into numbered files. A decode or
 * write failure, a release() call, or a span yielding no frames ends in the listener's onError
 * with ERROR_CONVERT; otherwise onComplete, with the JPEG paths and their count. For example, a 2
 * s span at 5 fps takes at most 10 frames.
 */
public final class ThingMedia {
    public static final int ERROR_CONVERT = -1;

    private ThingMedia() {
    }

    public static ThingConvertInterface create() {
        return new ThingConvertInterface() {
            private volatile boolean released;

            @Override
            public void convertMp4ToGif(String videoPath, String gifPath, int width, int height, int frameRate,
                                        double startTime, double durationTime, ThingConverLister lister) {
                new File(gifPath).getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(gifPath)) {
                    GifEncoder gif = new GifEncoder(out, width, height, 0);
                    ImageOptions options = new ImageOptions().setDelay(1000 / frameRate, TimeUnit.MILLISECONDS);
                    int[] pixels = new int[width * height];
                    frames(videoPath, frameRate, startTime, durationTime, frame -> {
                        Bitmap.createScaledBitmap(frame, width, height, true).getPixels(pixels, 0, width, 0, 0, width, height);
                        gif.addImage(pixels, width, options);
                    });
                    gif.finishEncoding();
                } catch (Exception e) {
                    lister.onError(ERROR_CONVERT, String.valueOf(e.getMessage()));
                    return;
                }
                lister.onComplete(true);
            }

            @Override
            public void convertMp4ToJPEG(String videoPath, String outDir, int width, int height, int x, int y,
                                         int frameRate, int startTime, int durationTime, ThingConverLister lister) {
                List<String> paths = new ArrayList<>();
                try {
                    new File(outDir).mkdirs();
                    frames(videoPath, frameRate, startTime, durationTime, frame -> {
                        File file = new File(outDir, String.format(Locale.US, "frame_%05d.jpg", paths.size()));
                        try (OutputStream out = new FileOutputStream(file)) {
                            Bitmap.createBitmap(frame, x, y, width, height).compress(Bitmap.CompressFormat.JPEG, 90, out);
                        }
                        paths.add(file.getAbsolutePath());
                    });
                } catch (Exception e) {
                    lister.onError(ERROR_CONVERT, String.valueOf(e.getMessage()));
                    return;
                }
                lister.onComplete(true, paths.toArray(new String[0]), paths.size());
            }

            /** Hands on the frames shown at start, start + 1/frameRate, ... within the span; a frame shown at several of these times goes once for each. */
            private void frames(String videoPath, int frameRate, double start, double duration, FrameSink sink) throws Exception {
                int count = (int) Math.round(duration * frameRate);
                int taken = 0;
                try (SeekableByteChannel channel = NIOUtils.readableChannel(new File(videoPath))) {
                    FrameGrab grab = FrameGrab.createFrameGrab(channel).seekToSecondPrecise(start);
                    PictureWithMetadata frame;
                    while (taken < count && (frame = grab.getNativeFrameWithMetadata()) != null) {
                        if (released) {
                            throw new IOException("released");
                        }
                        Bitmap bitmap = null;
                        while (taken < count && start + (double) taken / frameRate < frame.getTimestamp() + frame.getDuration() - 1e-6) {
                            if (bitmap == null) {
                                bitmap = toBitmap(frame.getPicture());
                            }
                            sink.add(bitmap);
                            taken++;
                        }
                    }
                }
                if (taken == 0) {
                    throw new IOException("no frames in the span");
                }
            }

            @Override
            public void release() {
                released = true;
            }
        };
    }

    private interface FrameSink {
        void add(Bitmap frame) throws IOException;
    }

    /** Converts the decoded picture to RGB (JCodec keeps each sample less 128) and packs its visible part into ARGB ints. */
    private static Bitmap toBitmap(Picture picture) {
        Picture rgb = Picture.create(picture.getWidth(), picture.getHeight(), ColorSpace.RGB);
        ColorUtil.getTransform(picture.getColor(), ColorSpace.RGB).transform(picture, rgb);
        byte[] data = rgb.getPlaneData(0);
        int width = picture.getCroppedWidth();
        int height = picture.getCroppedHeight();
        int[] argb = new int[width * height];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int i = 3 * ((row + picture.getStartY()) * picture.getWidth() + col + picture.getStartX());
                argb[row * width + col] = 0xFF000000 | (data[i] + 128) << 16 | (data[i + 1] + 128) << 8 | (data[i + 2] + 128);
            }
        }
        return Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
    }
}
