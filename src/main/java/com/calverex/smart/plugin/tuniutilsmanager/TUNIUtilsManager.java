/*
 * Exposes image and video utilities to a container page. It can save a screenshot of the content
 * view as a temp JPEG, convert an MP4 or MOV video into a GIF or into a folder of compressed frame
 * images, and split a GIF into PNG frames. It can also resize or rotate an image file and queue an
 * encrypted image download for the album. Public operations check their bean, then report through
 * a success or fail callback by way of TUNIResultUtil, doing heavy work on an io executor or a
 * newly started thread. Shared state is the currentVideoPath busy flag for GIF conversion, the
 * latest video converter and batch compressor (released in onContainerDestroy), and the download
 * manager. The constructor registers with the SDK event bus and onContainerDestroy unregisters, so
 * page-close events are forwarded to the page only while the container lives.
 */
package com.calverex.smart.plugin.tuniutilsmanager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.GifHeader;
import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.FutureTarget;
import com.calverex.android.universal.base.ITUNIChannelCallback;
import com.calverex.android.universal.base.TUNIContext;
import com.calverex.android.universal.base.TUNIEventBus;
import com.calverex.android.universal.base.TUNIResultUtil;
import com.calverex.android.universal.base.ThingBaseUniPlugin;
import com.calverex.android.universal.base.ThingPluginResult;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.asynclib.schedulers.ThreadEnv;
import com.calverex.smart.mediaplayer.ThingMedia;
import com.calverex.smart.mediaplayer.api.ThingConvertInterface;
import com.calverex.smart.mediaplayer.callback.ThingConverLister;
import com.calverex.smart.plugin.tunicode.bean.TUNIPluginError;
import com.calverex.smart.plugin.tuniutilsmanager.bean.GifToImagesBean;
import com.calverex.smart.plugin.tuniutilsmanager.bean.GifToImagesResultBean;
import com.calverex.smart.plugin.tuniutilsmanager.bean.ImageDownLoadBean;
import com.calverex.smart.plugin.tuniutilsmanager.bean.ImageEncryptBean;
import com.calverex.smart.plugin.tuniutilsmanager.bean.ImageResizeBean;
import com.calverex.smart.plugin.tuniutilsmanager.bean.ImageResizeResultBean;
import com.calverex.smart.plugin.tuniutilsmanager.bean.ImageRotateBean;
import com.calverex.smart.plugin.tuniutilsmanager.bean.PageCloseResponse;
import com.calverex.smart.plugin.tuniutilsmanager.bean.ScreenShotResultBean;
import com.calverex.smart.plugin.tuniutilsmanager.bean.VideoToGifBean;
import com.calverex.smart.plugin.tuniutilsmanager.bean.VideoToGifResultBean;
import com.calverex.smart.plugin.tuniutilsmanager.bean.VideoToImagesBean;
import com.calverex.smart.plugin.tuniutilsmanager.bean.VideoToImagesResultBean;
import com.calverex.smart.plugin.tuniutilsmanager.compress.CompressHelperKt;
import com.calverex.smart.plugin.tuniutilsmanager.utils.BatchImageCompressor;
import com.calverex.smart.plugin.tuniutilsmanager.utils.EncryptUtils;
import com.calverex.smart.plugin.tuniutilsmanager.utils.FileUtil;
import com.calverex.smart.plugin.tuniutilsmanager.utils.ImageDownLoadManager;
import com.calverex.smart.plugin.tuniutilsmanager.utils.ScreenshotUtil;
import com.calverex.smart.sdk.ThingSdk;
import com.calverex.stencil.event.PageCloseEvent;
import com.calverex.stencil.event.type.PageCloseEventModel;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * One plugin instance is built per TUNIContext. It implements the utilities spec called from the
 * page, and PageCloseEvent so the event bus can deliver page-close notifications to onEvent.
 */
public class TUNIUtilsManager extends ThingBaseUniPlugin implements ITUNIUtilsManagerSpec, PageCloseEvent {

    /**
     * Queue that saveToAlbum feeds download requests into; it is torn down in onContainerDestroy.
     */
    private ImageDownLoadManager imageManager;
    //1代表图片保存至相册
    private int currentType = 0;

    /**
     * Compressor of the most recent convertVideoToImages batch. Each successful frame extraction
     * replaces it, and onContainerDestroy releases it and sets it to null.
     */
    private BatchImageCompressor compressor;

    /**
     * Converter of the most recent convertVideoToImages call, kept so onContainerDestroy can
     * release it. convertVideoToGif uses its own local converter and never stores it here.
     */
    private ThingConvertInterface convert;
    /**
     * Busy flag for convertVideoToGif: empty means idle, and a non-empty value holds the path
     * being converted. Every failure and completion path of that method resets it to empty so the
     * next request can run.
     */
    private String currentVideoPath = "";

    /**
     * Log tag shared by every message of this class, including those from the static parse
     * helpers.
     */
    private final static String TAG = "TUNIUtilsManager";

    /**
     * Registering here is paired with the unregister in onContainerDestroy. Between the two calls,
     * onEvent receives PageCloseEventModel events from the SDK bus.
     */
    public TUNIUtilsManager(TUNIContext studyContext) {
        super(studyContext);
        imageManager = new ImageDownLoadManager(studyContext);
        ThingSdk.getEventBus().register(this);

    }


    /**
     * Runs on ThreadEnv.io(). It captures the activity's android.R.id.content view into a bitmap,
     * writes it as <millis>.jpg into the context temp directory, and returns the absolute path. A
     * null capture reports BASEKIT_IMAGE_PICKER_ERROR. A missing temp dir, a failed mkdirs or any
     * thrown exception reports BASEKIT_GET_FILE_STATS_ERROR.
     */
    @Override
    public void takeScreenShot(ITUNIChannelCallback<ThingPluginResult<ScreenShotResultBean>> success, ITUNIChannelCallback<ThingPluginResult> fail) {
        L.i(TAG, "takeScreenShot");
        ThreadEnv.io().execute(new Runnable() {
            // Held as a field of the Runnable rather than a local so the finally block can see it
            // and recycle it on every exit path, including the early returns.
            Bitmap bitmap = null;

            @Override
            public void run() {
                try {
                    bitmap = ScreenshotUtil.INSTANCE
                            .takeScreenshot(getActivity(), getActivity().getWindow().getDecorView().findViewById(android.R.id.content));
                    if (bitmap == null) {
                        TUNIResultUtil.error(fail, TUNIPluginError.BASEKIT_IMAGE_PICKER_ERROR);
                        return;
                    }
                    // An empty temp dir from the extra env is treated as an error rather than
                    // falling back to a relative file path.
                    String tempDir = getUniContext().getExtraEnv().getTempDir();
                    if (TextUtils.isEmpty(tempDir)) {
                        L.e(TAG, "takeScreenShot tempDir is empty");
                        TUNIResultUtil.error(fail, TUNIPluginError.BASEKIT_GET_FILE_STATS_ERROR);
                        return;
                    }
                    File tempDirFile = new File(tempDir);
                    // The directory is created on demand. If mkdirs reports false, the capture is
                    // abandoned with an error, because saving into a missing folder could not
                    // succeed.
                    if (!tempDirFile.exists()) {
                        boolean mkSuccess = tempDirFile.mkdirs();
                        if (!mkSuccess) {
                            L.e(TAG, "takeScreenShot create temp dir failed, tempDir=" + tempDir);
                            TUNIResultUtil.error(fail, TUNIPluginError.BASEKIT_GET_FILE_STATS_ERROR);
                            return;
                        }
                    }
                    // The file name is the current time in milliseconds plus .jpg, so two captures
                    // within the same millisecond would share one file.
                    File file = new File(tempDirFile, System.currentTimeMillis() + ".jpg");
                    String saveFilePath = file.getAbsolutePath();
                    FileUtil.INSTANCE.saveFile(bitmap, saveFilePath);
                    ScreenShotResultBean result = new ScreenShotResultBean();
                    result.path = saveFilePath;
                    // Success is sent before the finally block recycles the bitmap, which is
                    // harmless because saveFile has already written the pixels to disk.
                    TUNIResultUtil.success(success, result);

                } catch (Exception e) {
                    L.e(TAG, "takeScreenShot error=" + e.getMessage());
                    e.printStackTrace();
                    TUNIResultUtil.error(fail, TUNIPluginError.BASEKIT_GET_FILE_STATS_ERROR);
                } finally {
                    // Recycling frees the native pixel memory of the screenshot right away. The
                    // isRecycled check avoids recycling a bitmap twice.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }
        });


    }

    /**
     * Turns a metadata string into an int, trimming surrounding spaces first. Null, blank or
     * unparsable input returns defaultValue. For example, " 1920 " gives 1920, while "abc" logs at
     * debug level and gives the default. Callers pass 0, so unreadable video dimensions become 0.
     */
    private static int parseStringToInt(String str, int defaultValue) {
        if (str == null || str.trim().isEmpty()) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            // 记录错误日志
            L.d(TAG, "parseStringToInt: str=" + str, e);
            return defaultValue;
        }
    }

    /**
     * Same rules as parseStringToInt but for long. It is used for the duration metadata, which is
     * in milliseconds and can exceed the int range for long videos.
     */
    private static long parseStringToLong(String str, long defaultValue) {
        if (str == null || str.trim().isEmpty()) {
            return defaultValue;
        }
        try {
            return Long.parseLong(str.trim());
        } catch (NumberFormatException e) {
            // 记录错误日志
            L.d(TAG, "parseStringToLong: str=" + str, e);
            return defaultValue;
        }
    }

    /**
     * Checks the path, existence and extension, then reads the source size and shrinks it to fit a
     * width by height box (368 by 368 by default). It then starts a thread that runs the media
     * converter with the frame rate, start time and duration from the bean. The GIF is written to
     * <millis>.gif in the temp dir, and its path is returned on success. Only one conversion runs
     * at a time, as tracked by currentVideoPath.
     */
    @Override
    public void convertVideoToGif(VideoToGifBean videoBean, ITUNIChannelCallback<ThingPluginResult<VideoToGifResultBean>> success, ITUNIChannelCallback<ThingPluginResult> fail) {
        if (videoBean == null || TextUtils.isEmpty(videoBean.videoFilePath)) {
            L.i(TAG, "convertVideoToGif cannot find video file path");
            TUNIResultUtil.error(fail, TUNIPluginError.BASEKIT_VIDEO_SOURCE_INVALID);
            return;
        }
        File videoFile = new File(videoBean.videoFilePath);
        if (!videoFile.exists() || !videoFile.isFile()) {
            L.i(TAG, "convertVideoToGif video file does not exist");
            TUNIResultUtil.error(fail, TUNIPluginError.BASEKIT_VIDEO_SOURCE_INVALID);
            return;
        }

        //判断是否是mp4文件或者mov文件
        if (!videoBean.videoFilePath.toLowerCase().endsWith(".mp4") && !videoBean.videoFilePath.toLowerCase().endsWith(".mov")) {
            L.i(TAG, "file is not mp4 or mov format,filePath=" + videoBean.videoFilePath);
            TUNIResultUtil.error(fail, TUNIPluginError.BASEKIT_VIDEO_SOURCE_INVALID);
            return;
        }
        // While a conversion is running, currentVideoPath is non-empty, so a further request only
        // logs and returns here without starting anything.
        if (!currentVideoPath.isEmpty()) {
            L.i(TAG, "A duplicate video exists in the task queue, videoFilePath: " + videoBean.videoFilePath);
            return;
        }
        // The flag is set before any further work. From here on, every early exit and every
        // converter callback clears it again.
        currentVideoPath = videoBean.videoFilePath;

        // Unlike takeScreenShot, this does not check or create the temp directory before building
        // the output path.
        String absolutePath = new File(getUniContext().getExtraEnv().getTempDir(), System.currentTimeMillis() + ".gif").getAbsolutePath();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // These start as the source video size and are later rewritten in place to become the
        // output GIF size.
        int maxWidth, maxHeight;
        try {
            retriever.setDataSource(videoBean.videoFilePath);
            String videoWidth = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String videoHeight = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            // Missing width or height metadata becomes 0, which passes through the scaling below
            // unchanged and is handed to the converter as 0.
            maxWidth = parseStringToInt(videoWidth, 0);
            maxHeight = parseStringToInt(videoHeight, 0);

        } catch (Exception e) {
            L.e(TAG, "convertVideoToGif MediaMetadataRetriever error=" + e.getMessage());
            currentVideoPath = "";
            TUNIResultUtil.error(fail, TUNIPluginError.BASEKIT_VIDEO_SOURCE_INVALID);
            return;
        } finally {
            // The retriever is released on both success and failure. A failure during release is
            // only logged and does not change the outcome.
            try {
                retriever.release();
            } catch (Exception e) {
                L.e(TAG, "convertVideoToGif retriever release error=" + e.getMessage());
            }
        }


        // Non-positive sizes fall back to 368. This writes into the caller's bean, so the default
        // stays visible on that object afterwards.
        if (videoBean.width <= 0) {
            videoBean.width = 368;
        }
        if (videoBean.height <= 0) {
            videoBean.height = 368;
        }

        int outWidth = videoBean.width;
        int outHeight = videoBean.height;


        // Scales down to fit inside the box while keeping the aspect ratio, and never scales up.
        // For example, a 1920x1080 source in a 368x368 box gives ratios 5.217 and 2.935; dividing
        // both sides by the larger one gives 368x207. A 320x240 source fits already and is kept as
        // is.
        if (maxWidth > outWidth || maxHeight > outHeight) {
            float widthRatio = (float) maxWidth / outWidth;
            float heightRatio = (float) maxHeight / outHeight;
            float ratio = Math.max(widthRatio, heightRatio);
            maxWidth = Math.round(maxWidth / ratio);
            maxHeight = Math.round(maxHeight / ratio);
        }

        // Copies into effectively final locals, because the anonymous Thread below can only
        // capture variables that are effectively final.
        int finalWidth = maxWidth;
        int finalHeight = maxHeight;

        // A fresh thread per request keeps the caller from blocking for the whole conversion. The
        // converter is a local variable that shadows the convert field, so onContainerDestroy does
        // not reach it.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    ThingConvertInterface convert = ThingMedia.create();
                    // startTime and durationTime are read through doubleValue(), so a null value
                    // throws a NullPointerException here. That exception lands in the catch below,
                    // which clears the busy flag and reports the conversion error.
                    convert.convertMp4ToGif(videoBean.videoFilePath, absolutePath, finalWidth, finalHeight, videoBean.frameRate, videoBean.startTime.doubleValue(), videoBean.durationTime.doubleValue(), new ThingConverLister() {
                        @Override
                        public void onComplete(boolean isSuccess) {
                            currentVideoPath = "";
                            if (isSuccess) {
                                VideoToGifResultBean result = new VideoToGifResultBean();
                                result.path = absolutePath;
                                L.i(TAG, "convertVideoToGif result gif file path=" + absolutePath);
                                TUNIResultUtil.success(success, result);
                            } else {
                                L.i(TAG, "convertVideoToGif Video to Gif conversion failed.");
                                TUNIResultUtil.error(fail, TUNIPluginError.BASEKIT_VIDEO_TO_GIF_CONVERT_ERROR);
                            }
                            // Release runs on its own short-lived thread so the converter callback
                            // returns without waiting for native teardown.
                            new Thread(convert::release).start();
                        }

                        @Override
                        public void onError(int errCode, String msg) {
                            L.e(TAG, "convertVideoToGif errorCode=" + errCode + " errorMsg" + msg);
                            currentVideoPath = "";
                            TUNIResultUtil.error(fail, TUNIPluginError.BASEKIT_VIDEO_TO_GIF_CONVERT_ERROR);
                            new Thread(convert::release).start();
                        }
                    });
                } catch (Exception e) {
                    L.e(TAG, "convertVideoToGif error=" + e.getMessage());
                    currentVideoPath = "";
                    TUNIResultUtil.error(fail, TUNIPluginError.BASEKIT_VIDEO_TO_GIF_CONVERT_ERROR);
                    e.printStackTrace();
                }

            }
        }.start();


    }

    /**
     * Validates the request and fills in defaults for the start time, duration and crop rectangle.
     * A thread then runs convertMp4ToJPEG into cache/video_frame_image, and the extracted frames
     * are batch-compressed into cache/compress_image_result to the bean's width, height and
     * maxFileSize. The result is success when some frames compressed and at most 10% failed. No
     * busy flag guards this method, so each call replaces the convert and compressor fields.
     */
    @Override
    public void convertVideoToImages(VideoToImagesBean videoBean, ITUNIChannelCallback<ThingPluginResult<VideoToImagesResultBean>> success, ITUNIChannelCallback<ThingPluginResult> fail) {
        if (videoBean.videoFilePath == null || videoBean.videoFilePath.isEmpty()) {
            L.i(TAG, "convertVideoToImages: video file path is null or empty");
            TUNIResultUtil.error(fail, TUNIPluginError.BASEKIT_VIDEO_SOURCE_INVALID);
            return;
        }

        File videoFile = new File(videoBean.videoFilePath);
        if (!videoFile.exists() || !videoFile.isFile()) {
            L.i(TAG, "convertVideoToImages: video file does not exist");
            TUNIResultUtil.error(fail, TUNIPluginError.BASEKIT_VIDEO_SOURCE_INVALID);
            return;
        }
        if (!videoBean.videoFilePath.toLowerCase().endsWith(".mp4") && !videoBean.videoFilePath.toLowerCase().endsWith(".mov")) {
            L.i(TAG, "convertVideoToImages: file is not mp4 or mov, filePath=" + videoBean.videoFilePath);
            TUNIResultUtil.error(fail, TUNIPluginError.BASEKIT_VIDEO_SOURCE_INVALID);
            return;
        }

        // Width and height are mandatory here, unlike convertVideoToGif which falls back to
        // defaults, because they become the target size of the compression step.
        if (videoBean.width == null || videoBean.width <= 0 || videoBean.height == null || videoBean.height <= 0) {
            L.i(TAG, "convertVideoToImages: width and height must be greater than 0");
            TUNIResultUtil.error(fail, TUNIPluginError.BASEKIT_VIDEO_SOURCE_INVALID);
            return;
        }

        // A missing or non-positive frame rate is rejected rather than defaulted.
        if (videoBean.frameRate == null || videoBean.frameRate <= 0) {
            L.i(TAG, "convertVideoToImages: frameRate must be greater than 0");
            TUNIResultUtil.error(fail, TUNIPluginError.BASEKIT_VIDEO_SOURCE_INVALID);
            return;
        }

        //startTime默认从0到结束,单位：s
        if (videoBean.startTime == null || videoBean.startTime < 0) {
            // The start time defaults to the beginning of the video. Like the other defaults
            // below, it is written into the caller's bean.
            videoBean.startTime = 0;
        }

        //durationTime从0到视频时长，单位：s
        long videoTime = 0;
        // This duration read is best effort. An exception only logs and leaves videoTime at 0,
        // whereas the later size read aborts the request on failure.
        MediaMetadataRetriever durationRetriever = new MediaMetadataRetriever();
        try {
            durationRetriever.setDataSource(videoBean.videoFilePath);
            String duration = durationRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            videoTime = parseStringToLong(duration, 0);
        } catch (Exception e) {
            L.e(TAG, "convertVideoToImages: get video duration error=" + e.getMessage());
        } finally {
            try {
                durationRetriever.release();
            } catch (Exception e) {
                L.e(TAG, "convertVideoToImages: duration retriever release error=" + e.getMessage());
            }
        }

        // 将毫秒转换为秒，四舍五入，然后防止溢出
        int longVideoTime = (int) Math.min(Math.round(videoTime / 1000.0), Integer.MAX_VALUE);

        // A missing or non-positive duration becomes the whole video length in whole seconds. For
        // example, 12,600 ms becomes 12.6 s, which rounds to 13. If the metadata could not be
        // read, this ends up as 0.
        if (videoBean.durationTime == null || videoBean.durationTime <= 0) {
            videoBean.durationTime = longVideoTime;
        }

        //节流参数
        if (videoBean.maxFileSize == null || videoBean.maxFileSize <= 0) {
            L.i(TAG, "convertVideoToImages: maxFileSize must be greater than 0");
            TUNIResultUtil.error(fail, TUNIPluginError.BASEKIT_VIDEO_SOURCE_INVALID);
            return;
        }
        // Frames go to a fixed folder under the cache dir, so concurrent or repeated calls write
        // into the same place. The maxFileSize check just above happens only after the duration
        // lookup.
        String convertToJpegResultPath = new File(context.getExtraEnv().getCacheDir(), "video_frame_image").getAbsolutePath();
        // A second retriever reads the frame size used to default the crop rectangle. Failing here
        // does abort the request, unlike the duration read.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        int maxWidth, maxHeight;
        try {
            retriever.setDataSource(videoBean.videoFilePath);
            String videoWidth = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String videoHeight = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            maxWidth = parseStringToInt(videoWidth, 0);
            maxHeight = parseStringToInt(videoHeight, 0);
        } catch (Exception e) {
            L.e(TAG, "convertVideoToImages: MediaMetadataRetriever error=" + e.getMessage());
            TUNIResultUtil.error(fail, TUNIPluginError.BASEKIT_VIDEO_SOURCE_INVALID);
            return;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                L.e(TAG, "convertVideoToImages: retriever release error=" + e.getMessage());
            }
        }

        // 输出视频尺寸日志
        L.i(TAG, "convertVideoToImages: video original size " + maxWidth + "x" + maxHeight);


        // Missing or negative top-left values become 0, and missing, zero or negative bottom-right
        // values become the full frame size. For a 1280x720 video with nothing set, the crop is
        // 1280x720. With topLeftX 100 and bottomRightX unset, the cut width is 1280 - 100 = 1180.
        if (videoBean.topLeftX == null || videoBean.topLeftX < 0) {
            videoBean.topLeftX = 0;
        }
        if (videoBean.topLeftY == null || videoBean.topLeftY < 0) {
            videoBean.topLeftY = 0;
        }
        if (videoBean.bottomRightX == null || videoBean.bottomRightX == 0 || videoBean.bottomRightX < 0) {
            videoBean.bottomRightX = maxWidth;
        }
        if (videoBean.bottomRightY == null || videoBean.bottomRightY == 0 || videoBean.bottomRightY < 0) {
            videoBean.bottomRightY = maxHeight;
        }

        int cutWidth = videoBean.bottomRightX - videoBean.topLeftX;
        int cutHeight = videoBean.bottomRightY - videoBean.topLeftY;

        new Thread() {
            @Override
            public void run() {
                super.run();
                final ThingConvertInterface convert = ThingMedia.create();
                // Storing the converter lets onContainerDestroy release it. A later call
                // overwrites the field with its own converter.
                TUNIUtilsManager.this.convert = convert;
                // Passes the crop size and origin, the frame rate, and the start and duration in
                // seconds to the converter. The converter writes JPEG frames into
                // convertToJpegResultPath.
                convert.convertMp4ToJPEG(videoBean.videoFilePath, convertToJpegResultPath, cutWidth, cutHeight, videoBean.topLeftX,
                        videoBean.topLeftY, videoBean.frameRate, videoBean.startTime, videoBean.durationTime, new ThingConverLister() {
                            @Override
                            public void onComplete(boolean isSuccess) {

                            }

                            @Override
                            public void onComplete(boolean isSuccess, String[] filePaths, int imagesNum) {
                                super.onComplete(isSuccess, filePaths, imagesNum);
                                // A success flag without any output files is also treated as a
                                // failure, and the converter is released before returning.
                                if (!isSuccess || filePaths == null || filePaths.length <= 0) {
                                    L.i(TAG, "convertVideoToImages: conversion failed");
                                    TUNIResultUtil.error(fail, TUNIPluginError.BASEKIT_VIDEO_TO_IMAGES_CONVERT_ERROR);
                                    new Thread(convert::release).start();
                                    return;
                                }
                                List<String> imagePathList = new ArrayList<>();
                                // Wrapped in synchronizedList because onCompressFailure removes
                                // entries from it while the batch is still running. The path list
                                // is only filled here, before compression starts.
                                List<String> imageNameList = Collections.synchronizedList(new ArrayList<>());

                                // Only paths that exist on disk go into both lists. The path list
                                // holds full paths for the compressor, and the name list holds
                                // bare file names for the result. Missing outputs are logged and
                                // skipped.
                                for (int i = 0; i < filePaths.length; i++) {
                                    File file = new File(filePaths[i]);
                                    if (file.exists()) {
                                        imageNameList.add(file.getName());
                                        imagePathList.add(filePaths[i]);
                                    } else {
                                        L.i(TAG, "convertVideoToImages: convertMp4ToJPEG output file does not exist, filePath=" + filePaths[i]);
                                    }
                                }
                                // A new compressor is created for every batch and stored so
                                // onContainerDestroy can release it.
                                compressor = new BatchImageCompressor();

                                // The result reports this directory together with the names of
                                // source frames whose compression did not fail.
                                String outPutPath = new File(context.getExtraEnv().getCacheDir(), "compress_image_result").getAbsolutePath();
                                compressor.compressImages(imagePathList, outPutPath, videoBean.width, videoBean.height, videoBean.maxFileSize, new BatchImageCompressor.CompressCallback() {


                                    @Override
                                    public void onCompressSuccess(String imagePath, String compressImagePath) {
                                        L.i(TAG, "convertVideoToImages: compress success, imagePath=" + imagePath + ", compressImagePath=" + compressImagePath);


                                    }

                                    @Override
                                    public void onCompressFailure(String imagePath, Exception e) {
                                        L.i(TAG, "convertVideoToImages: compress fail, imagePath=" + imagePath + ", errorMsg=" + e.getMessage());
                                        // A failed frame is dropped from the result by its file
                                        // name, so the page is only told about frames that
                                        // compressed.
                                        imageNameList.remove(new File(imagePath).getName());

                                    }

                                    @Override
                                    public void onAllCompleted(int successCount, int failCount) {
                                        // Fails when nothing compressed or when more than 10% of
                                        // the frames failed. With 50 frames, 5 failures give
                                        // exactly 0.1 and still succeed, while 6 failures give
                                        // 0.12 and report an error. When successCount is 0, the
                                        // division is not evaluated.
                                        if(successCount == 0 || (float) failCount / imagePathList.size() > 0.1f){
                                            L.i(TAG, "convertVideoToImages: conversion failed during compression");
                                            TUNIResultUtil.error(fail, TUNIPluginError.BASEKIT_VIDEO_TO_IMAGES_CONVERT_ERROR);
                                            new Thread(convert::release).start();
                                            return;
                                        }
                                        VideoToImagesResultBean result = new VideoToImagesResultBean();
                                        result.imageNameList = imageNameList;
                                        result.path = outPutPath;
                                        // The logged count is the converter's frame count, not the
                                        // size of imageNameList after failures are removed.
                                        L.i(TAG, "convertVideoToImages: result image count=" + filePaths.length);
                                        TUNIResultUtil.success(success, result);
                                        // The converter is released only after the compression
                                        // outcome is known, on a separate thread as in the other
                                        // paths.
                                        new Thread(convert::release).start();
                                    }
                                });
                            }

                            @Override
                            public void onError(int errCode, String msg) {
                                L.i(TAG, "convertVideoToImages: conversion error, errCode=" + errCode + ", msg=" + msg);
                                TUNIResultUtil.error(fail, TUNIPluginError.BASEKIT_VIDEO_TO_IMAGES_CONVERT_ERROR);
                                new Thread(convert::release).start();
                            }
                        });
            }
        }.start();

    }


    /**
     * Loads the GIF with Glide on a worker thread to obtain its frame count and raw bytes. It
     * decodes those bytes again with StandardGifDecoder and draws each frame stretched over a
     * white canvas of the GIF size. Each frame is saved as frame_NNNNN.png in a new temp subfolder
     * and quality-compressed. The result holds the folder, the saved names, and the average frame
     * delay in milliseconds.
     */
    @Override
    public void convertGifToImages(GifToImagesBean gifFrameBean, ITUNIChannelCallback<ThingPluginResult<GifToImagesResultBean>> success, ITUNIChannelCallback<ThingPluginResult> fail) {
        if (gifFrameBean == null || TextUtils.isEmpty(gifFrameBean.gifFilePath)) {
            L.i(TAG, "convertGifToImages cannot find gif file path");
            TUNIResultUtil.error(fail, TUNIPluginError.BASEKIT_GIF_SOURCE_INVALID);
            return;
        }
        File gifFile = new File(gifFrameBean.gifFilePath);
        // Only existence and readability are checked here; whether the file really is a GIF
        // surfaces later as a Glide or header-parse failure.
        if (!gifFile.exists() || !gifFile.canRead()) {
            L.i(TAG, "convertGifToImages gif file does not exist");
            TUNIResultUtil.error(fail, TUNIPluginError.BASEKIT_GIF_SOURCE_INVALID);
            return;
        }

        L.i(TAG, "convertGifToImages begin convertGifToImages: " + gifFile.getAbsolutePath() + ", size: " + gifFile.length() + " bytes");

        // Runs on its own thread because futureTarget.get() blocks until Glide has loaded the GIF,
        // and Glide does not allow that blocking get on the main thread.
        new Thread() {
            @Override
            public void run() {
                super.run();

                FutureTarget<GifDrawable> futureTarget = null;
                GifDrawable gifDrawable = null;

                // Start time of the whole job, used by the progress logs and the final timing
                // summary.
                long startTime = System.currentTimeMillis();
                try {

                    // Each call gets its own folder named with the current millis, so repeated
                    // conversions do not overwrite each other's frames.
                    String folderName = "gif_frames_" + System.currentTimeMillis();
                    File outDir = new File(getUniContext().getExtraEnv().getTempDir(), folderName);
                    if (!outDir.exists()) {
                        outDir.mkdirs();
                    }

                    // 使用 Glide 加载 GIF 文件
                    futureTarget = Glide.with((Context) getContext())
                            .asGif()
                            .load(gifFile)
                            .submit();

                    // Blocks until Glide finishes. A load failure throws here and is reported as
                    // BASEKIT_GIF_TO_IMAGES_CONVERT_ERROR by the outer catch.
                    gifDrawable = futureTarget.get();

                    // 获取 GIF 帧数
                    int totalFrames = gifDrawable.getFrameCount();
                    // Glide's frame count drives the loop below; the header frame count is only
                    // checked to be positive.
                    L.i(TAG, "convertGifToImages GIF frameAllCount: " + totalFrames);
                    List<String> gifImageNameList = new ArrayList<>();
                    float quality = gifFrameBean.quality;
                    L.i(TAG, "convertGifToImages quality: " + quality);
                    // Quality outside (0, 1] becomes 1.0, then it is scaled to a percentage. For
                    // example, 0.8 gives 80, while 0 or 1.5 give 100.
                    if (quality < 0 || quality == 0 || quality > 1.0) {
                        quality = 1.0f;
                    }
                    int jpegQuality = (int) (quality * 100F);
                    int successCount = 0;
                    int failCount = 0;

                    // 1. Get GIF buffer and decode using Glide's StandardGifDecoder
                    ByteBuffer gifBuffer = null;
                    GifDecoder.BitmapProvider bitmapProvider = null;
                    StandardGifDecoder decoder = null;

                    // Directly get raw byte data of GIF from Glide's GifDrawable.getBuffer()
                    gifBuffer = gifDrawable.getBuffer();

                    // If we can't get buffer, throw exception
                    if (gifBuffer == null) {
                        throw new IllegalStateException("Glide GifDrawable buffer is null");
                    }

                    // Use Glide's StandardGifDecoder to decode
                    bitmapProvider = new GifDecoder.BitmapProvider() {
                        @Override
                        public Bitmap obtain(int width, int height, Bitmap.Config config) {
                            return Bitmap.createBitmap(width, height, config);
                        }

                        @Override
                        public void release(Bitmap bitmap) {
                        }

                        @Override
                        public byte[] obtainByteArray(int size) {
                            return new byte[size];
                        }

                        @Override
                        public void release(byte[] bytes) {

                        }

                        @Override
                        public int[] obtainIntArray(int size) {
                            return new int[size];
                        }

                        @Override
                        public void release(int[] ints) {
                        }
                    };

                    decoder = new StandardGifDecoder(bitmapProvider);

                    // Parse GIF header information and start decoding
                    GifHeaderParser parser = new GifHeaderParser();
                    // The header is parsed from the same buffer Glide holds and is then passed,
                    // with that buffer, to the decoder, which needs both before it can produce
                    // frames.
                    GifHeader header = parser.setData(gifBuffer).parseHeader();
                    int frameCount = header.getNumFrames();
                    if (frameCount <= 0) {
                        throw new IllegalStateException("GifHeader has no frames");
                    }
                    decoder.setData(header, gifBuffer);

                    // The logical screen size from the header sets the canvas size, and every
                    // output frame has these dimensions.
                    int gifWidth = header.getWidth();
                    int gifHeight = header.getHeight();


                    // Create reusable Canvas and Bitmap for drawing
                    Bitmap.Config config = Bitmap.Config.ARGB_8888;
                    // One ARGB_8888 bitmap is reused as the drawing surface for all frames and
                    // recycled once after the loop, instead of allocating a new bitmap per frame.
                    Bitmap canvasBitmap = Bitmap.createBitmap(gifWidth, gifHeight, config);
                    Canvas canvas = new Canvas(canvasBitmap);
                    // Sum, in milliseconds, of the positive frame delays, used later for the
                    // average frameTime.
                    int sumFlushTime = 0;
                    // Iterate through each frame
                    for (int i = 0; i < totalFrames; i++) {
                        try {
                            // advance() runs before getNextFrame(), so the first pass moves the
                            // decoder from its starting state onto frame 0, and each later pass
                            // moves to the next frame.
                            long frameStartTime = System.currentTimeMillis();

                            // Advance to next frame
                            decoder.advance();
                            // Get current frame's delay time
                            int currentFrame = decoder.getCurrentFrameIndex();
                            // Delay of the current frame in milliseconds. Non-positive delays add
                            // nothing to the sum but still count in the divisor later on.
                            int delay = decoder.getDelay(currentFrame);
                            if (delay > 0) {
                                sumFlushTime += delay;
                            }

                            // Get current frame image
                            Bitmap frameBitmap = decoder.getNextFrame();
                            // Frames that fail to decode are counted as failures and get no file,
                            // so the name list can have gaps, for example no frame_00003.png. Each
                            // good frame also waits 50 ms, so 100 frames take at least 5 seconds.
                            if (frameBitmap != null && !frameBitmap.isRecycled()) {
                                // 每帧之间加入短暂延迟
                                sleep(50);
                                // Clear Canvas
                                canvas.drawColor(Color.WHITE);
                                // Get source image dimensions
                                int frameWidth = frameBitmap.getWidth();
                                int frameHeight = frameBitmap.getHeight();
                                // Always stretch to fill the entire GIF canvas size, ignoring offset
                                // Use drawBitmap method parameters: src source rectangle (full image), dst dest rectangle (stretched to full canvas)
                                canvas.drawBitmap(frameBitmap,
                                        new Rect(0, 0, frameWidth, frameHeight),  // src: source image entire rectangle
                                        new Rect(0, 0, gifWidth, gifHeight),      // dst: dest rectangle stretched to full GIF canvas
                                        null);                                     // paint: null

                                // Clean up frame (optional, let Android manage automatically)
                                bitmapProvider.release(frameBitmap);

                                // The name comes from the loop index padded to five digits, so i =
                                // 7 gives frame_00007.png and the files sort in frame order.
                                String frameFileName = String.format("%s%05d.png", "frame_", i);
                                File frameFile = new File(outDir, frameFileName);
                                String savePath = frameFile.getAbsolutePath();
                                // The canvas is cleared to white before each frame is drawn, so
                                // transparent areas of the GIF come out white in the saved files.
                                FileUtil.INSTANCE.saveFile(canvasBitmap, savePath);
                                // Add filename to list
                                gifImageNameList.add(frameFileName);
                                // Use compressHelperKt for image compression
                                CompressHelperKt.qualityCompress(frameFile.getAbsolutePath(), jpegQuality);
                                successCount++;
                                long frameEndTime = System.currentTimeMillis();
                                long frameDuration = frameEndTime - frameStartTime;

                                // Progress is logged for frames 0, 10, 20 and so on, and for the
                                // last frame.
                                if (i % 10 == 0 || i == totalFrames - 1) { // Print log every 10 frames or at last frame
                                    double totalTime = (frameEndTime - startTime) / 1000.0;
                                    L.d(TAG, String.format("convertGifToImages 已保存 %d/%d 帧, 当前帧耗时: %dms, 总耗时: %.2fs",
                                            i + 1, totalFrames, frameDuration, totalTime));
                                }

                            } else {
                                L.w(TAG, "convertGifToImages 第 " + i + " 帧解码失败，frameBitmap为null或已回收");
                                failCount++;
                            }
                        } catch (Exception e) {
                            failCount++;
                            L.e(TAG, "convertGifToImages 保存第 " + i + " 帧失败: " + e.getMessage());
                        }
                    }

                    // Clean up resources
                    if (!canvasBitmap.isRecycled()) {
                        canvasBitmap.recycle();
                    }

                    long endTime = System.currentTimeMillis();
                    double totalTime = (endTime - startTime) / 1000.0; // Convert to seconds
                    // Average seconds per successful frame, or 0 when no frame succeeded, which
                    // avoids dividing by zero.
                    double avgTimePerFrame = successCount > 0 ? totalTime / successCount : 0;

                    // Return result
                    GifToImagesResultBean result = new GifToImagesResultBean();
                    result.path = outDir.getAbsolutePath();
                    result.imageNameList = gifImageNameList;


                    // Integer average delay over all frames. For example, delays of 100, 100 and
                    // 120 ms give 320 / 3 = 106 ms.
                    result.frameTime = totalFrames > 0 ? sumFlushTime / totalFrames : 0;

                    L.i(TAG, String.format("convertGifToImages GIF抽帧完成 - 总帧数: %d, 成功: %d, 失败: %d, 总耗时: %.2fs, 平均每帧: %.3fs, 输出: %s",
                            totalFrames, successCount, failCount, totalTime, avgTimePerFrame, outDir.getAbsolutePath()));
                    TUNIResultUtil.success(success, result);

                } catch (Exception e) {
                    // Any failure outside the per-frame try, such as the Glide load, a null buffer
                    // or an empty header, ends here, and the whole request is reported as one
                    // error.
                    long endTime = System.currentTimeMillis();
                    double totalTime = (endTime - startTime) / 1000.0;
                    L.e(TAG, "convertGifToImages convertGifToImages error=" + e.getMessage() + ", 耗时: " + totalTime + "s");
                    TUNIResultUtil.error(fail, TUNIPluginError.BASEKIT_GIF_TO_IMAGES_CONVERT_ERROR);

                    e.printStackTrace();
                } finally {
                    // Clean up resources
                    if (gifDrawable != null) {
                        try {
                            // Stopping the drawable and clearing the Glide target run on both the
                            // success and error paths. Exceptions thrown during this cleanup are
                            // ignored so they cannot replace the result already sent.
                            gifDrawable.stop();
                        } catch (Exception e) {
                            // Ignore cleanup exceptions
                        }
                    }
                    if (futureTarget != null) {
                        try {
                            // Clearing the target hands its resources back to Glide once the
                            // frames have been extracted.
                            Glide.with((Context) getContext()).clear(futureTarget);
                        } catch (Exception e) {
                            // Ignore cleanup exceptions
                        }
                    }
                }
            }
        }.start();
    }

    /**
     * Runs on the caller's thread. It checks the source exists, passes aspectFitWidth and
     * aspectFitHeight to CompressHelperKt.resizeImage, and saves the bitmap at quality 100 to
     * <millis>.jpg in the temp dir. loopQualityCompress then works on that file with maxFileSize
     * as its limit, and the new path is returned.
     */
    @Override
    public void resizeImage(ImageResizeBean imageResizeBean, ITUNIChannelCallback<ThingPluginResult<ImageResizeResultBean>> success, ITUNIChannelCallback<ThingPluginResult> fail) {
        //判断路径
        File file = new File(imageResizeBean.path);
        // Only existence is checked here; whether the file decodes as an image is left to the
        // resize helper.
        if (!file.exists()) {
            TUNIResultUtil.error(fail, TUNIPluginError.ThingKIT_INVALID_IMAGE_PATH_ERROR);
            return;
        }
        File imageFile = new File(getUniContext().getExtraEnv().getTempDir(), System.currentTimeMillis() + ".jpg");

        Bitmap resizeBitmap = CompressHelperKt.resizeImage(imageResizeBean.path, imageResizeBean.aspectFitWidth, imageResizeBean.aspectFitHeight);
        CompressHelperKt.saveBitmap(imageFile, resizeBitmap, 100);
        //节流处理
        CompressHelperKt.loopQualityCompress(imageFile.getAbsolutePath(), 100, imageResizeBean.maxFileSize);
        ImageResizeResultBean result = new ImageResizeResultBean();
        result.path = imageFile.getAbsolutePath();
        TUNIResultUtil.success(success, result);
        // The bitmap is recycled after the callback, since its pixels have already been written to
        // the file.
        if (!resizeBitmap.isRecycled()) {
            resizeBitmap.recycle();
        }

    }

    /**
     * Runs synchronously on the caller's thread. It decodes the file at path, rotates it by
     * orientation with EncryptUtils, and writes the result back over the same path. A success with
     * no payload is returned.
     */
    @Override
    public void rotateImage(ImageRotateBean imageRotateBean, ITUNIChannelCallback<ThingPluginResult> callback, ITUNIChannelCallback<ThingPluginResult> errorCallback) {
        if (TextUtils.isEmpty(imageRotateBean.path)) {
            TUNIResultUtil.error(errorCallback, TUNIPluginError.ThingKIT_IMAGE_URL_INVALID);
            return;
        }
        // BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded.
        // Only an empty path is rejected before this point.
        Bitmap imageBitmap = BitmapFactory.decodeFile(imageRotateBean.path);

        Bitmap bitmapNew = EncryptUtils.rotateBitmap(imageBitmap, imageRotateBean.orientation);
        // The rotated image replaces the source file, so the caller's path now refers to the
        // rotated image.
        EncryptUtils.saveBitmapFile(bitmapNew, imageRotateBean.path);
        TUNIResultUtil.success(callback);
    }

    /**
     * Requires a url and an encryptKey. It packs them, the orientation and both callbacks into an
     * ImageDownLoadBean, adds it to imageManager's queue, and starts the download. The callbacks
     * travel inside the bean, so the manager reports the result rather than this method.
     */
    @Override
    public void saveToAlbum(ImageEncryptBean loadImageBean, ITUNIChannelCallback<ThingPluginResult> success, ITUNIChannelCallback<ThingPluginResult> fail) {
        if (TextUtils.isEmpty(loadImageBean.url)) {
            TUNIResultUtil.error(fail, TUNIPluginError.ThingKIT_IMAGE_URL_INVALID);
            return;
        }
        if (TextUtils.isEmpty(loadImageBean.encryptKey)) {
            TUNIResultUtil.error(fail, TUNIPluginError.ThingKIT_ENCRYPT_KEY_INVALID);
            return;
        }
        ImageDownLoadBean downLoadBean = new ImageDownLoadBean();
        // A random UUID gives each queued download its own task id, even when the same url is
        // requested twice.
        downLoadBean.setTaskId(UUID.randomUUID().toString());
        downLoadBean.setImagePath(loadImageBean.url);
        downLoadBean.setEncryptKey(loadImageBean.encryptKey);
        downLoadBean.setOrientation(loadImageBean.orientation);
        downLoadBean.setSuccess(success);
        downLoadBean.setFail(fail);
        imageManager.addParams(downLoadBean);
        currentType = 1;
        imageManager.downloadImage();


    }

    /**
     * Strips the directory and the last extension from a path. For example, "/a/b/photo.v2.jpg"
     * gives "photo.v2", and "/dir.x/file" gives "file" because the directory is removed before
     * looking for a dot.
     */
    private String getFileName(String path) {
        int lastIndex = path.lastIndexOf('/');
        if (lastIndex != -1) {
            path = path.substring(lastIndex + 1);
        }
        lastIndex = path.lastIndexOf('.');
        if (lastIndex != -1) {
            path = path.substring(0, lastIndex);
        }
        return path;
    }

    /**
     * Tears down the state shared across calls: the download manager, the latest compressor and
     * the latest video converter. It then unregisters from the event bus so page-close events stop
     * reaching this instance.
     */
    @Override
    public void onContainerDestroy() {
        super.onContainerDestroy();
        imageManager.onDestroy();
        if (compressor != null) {
            compressor.release();
            compressor = null;
        }
        if (convert != null) {
            // The method reference binds the current converter when it is evaluated, so setting
            // the field to null on the next line does not affect the release thread.
            new Thread(convert::release).start();
            convert = null;
        }
        ThingSdk.getEventBus().unregister(this);
    }

    /**
     * Forwards the close notice to the page as the event "TUNIUtilsManager.onFrontPageClose". The
     * event is skipped when no context is present.
     */
    @Override
    public void onFrontPageClose(PageCloseResponse response) {
        if (getUniContext() != null) {
            TUNIEventBus.sendEvent(getUniContext(), "TUNIUtilsManager.onFrontPageClose", response);
        }
    }

    /**
     * Called by the SDK event bus. The incoming model is not inspected, and an empty
     * PageCloseResponse is forwarded instead.
     */
    @Override
    public void onEvent(PageCloseEventModel pageCloseEventModel) {
        onFrontPageClose(new PageCloseResponse());
    }
}
