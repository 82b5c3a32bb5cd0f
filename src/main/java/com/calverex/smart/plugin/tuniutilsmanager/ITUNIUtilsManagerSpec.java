/*
 * The interface declares the plug-in's image and video operations. Apart from takeScreenShot, each
 * operation takes a request bean. All operations except onFrontPageClose also take two callbacks:
 * one for the result and one for failure. The failure callback always carries an untyped
 * ThingPluginResult.
 */
package com.calverex.smart.plugin.tuniutilsmanager;

import com.calverex.android.universal.base.ITUNIChannelCallback;
import com.calverex.android.universal.base.ThingPluginResult;
import com.calverex.smart.plugin.tuniutilsmanager.bean.GifToImagesBean;
import com.calverex.smart.plugin.tuniutilsmanager.bean.GifToImagesResultBean;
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

/** The utilities plug-in's methods, each answering through its success or fail callback. */
public interface ITUNIUtilsManagerSpec {
    /**
     * This operation takes no input, and its result holds the screenshot's path.
     */
    void takeScreenShot(ITUNIChannelCallback<ThingPluginResult<ScreenShotResultBean>> success, ITUNIChannelCallback<ThingPluginResult> fail);

    /**
     * The result holds the path of the GIF made from the video.
     */
    void convertVideoToGif(VideoToGifBean videoBean, ITUNIChannelCallback<ThingPluginResult<VideoToGifResultBean>> success, ITUNIChannelCallback<ThingPluginResult> fail);

    /**
     * The result gives a folder path and the names of the frame images in it.
     */
    void convertVideoToImages(VideoToImagesBean videoBean, ITUNIChannelCallback<ThingPluginResult<VideoToImagesResultBean>> success, ITUNIChannelCallback<ThingPluginResult> fail);

    /**
     * Besides the frame folder and names, the result carries a frameTime.
     */
    void convertGifToImages(GifToImagesBean gifFrameBean, ITUNIChannelCallback<ThingPluginResult<GifToImagesResultBean>> success, ITUNIChannelCallback<ThingPluginResult> fail);

    /**
     * The result holds the path of the resized image.
     */
    void resizeImage(ImageResizeBean imageResizeBean, ITUNIChannelCallback<ThingPluginResult<ImageResizeResultBean>> success, ITUNIChannelCallback<ThingPluginResult> fail);

    /**
     * Both callbacks here are untyped, so a success carries no result bean.
     */
    void rotateImage(ImageRotateBean imageRotateBean, ITUNIChannelCallback<ThingPluginResult> callback, ITUNIChannelCallback<ThingPluginResult> errorCallback);

    /**
     * The request carries a url, an encryptKey and an orientation, and both callbacks are untyped.
     */
    void saveToAlbum(ImageEncryptBean loadImageBean, ITUNIChannelCallback<ThingPluginResult> success, ITUNIChannelCallback<ThingPluginResult> fail);

    /**
     * This call has no callbacks and returns nothing.
     */
    void onFrontPageClose(PageCloseResponse response);
}
