/*
 * The queue is the only state the methods share: addParams adds requests to it, downloadImage
 * starts one task on the io executor that empties it through save, and onDestroy drops whatever is
 * still waiting. A request is only handled after a downloadImage call that comes at or after its
 * addParams. Each save reports through the bean's own success or fail callback, so one bad request
 * does not stop the rest.
 */
package com.calverex.smart.plugin.tuniutilsmanager.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.calverex.android.universal.base.TUNIContext;
import com.calverex.android.universal.base.TUNIResultUtil;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.asynclib.schedulers.ThreadEnv;
import com.calverex.smart.plugin.tunicode.bean.TUNIPluginError;
import com.calverex.smart.plugin.tuniutilsmanager.bean.ImageDownLoadBean;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Saves encrypted images to the album: each queued request is read (from a URL or a file path),
 * decrypted with its key, turned by its orientation, written to the pictures folder and handed
 * to the media scanner, then answered through its own callbacks.
 */
public class ImageDownLoadManager {
    private static final String TAG = "ImageDownLoadManager";

    private final TUNIContext context;
    /**
     * Concurrent because the io task polls it while other threads may add to it or clear it.
     */
    private final ConcurrentLinkedQueue<ImageDownLoadBean> queue = new ConcurrentLinkedQueue<>();

    public ImageDownLoadManager(TUNIContext context) {
        this.context = context;
    }

    public void addParams(ImageDownLoadBean bean) {
        queue.add(bean);
    }

    public void downloadImage() {
        // The loop stops once the queue is empty, so requests added after that need another
        // downloadImage call. poll removes each bean, so two loops never save the same one.
        ThreadEnv.io().execute(() -> {
            ImageDownLoadBean bean;
            while ((bean = queue.poll()) != null) {
                save(bean);
            }
        });
    }

    private void save(ImageDownLoadBean bean) {
        try {
            String path = bean.getImagePath();
            byte[] data;
            // Only these lowercase prefixes go to the network; any other string, such as
            // "/sdcard/a.enc", is read as a file. A null path throws here and ends in the catch
            // below.
            if (path.startsWith("http://") || path.startsWith("https://")) {
                try (InputStream in = new URL(path).openStream()) {
                    data = in.readAllBytes();
                }
            } else {
                data = Files.readAllBytes(new File(path).toPath());
            }
            // The data must begin with the 16-byte IV; shorter data throws and is caught below.
            byte[] image = EncryptUtils.decrypt(data, bean.getEncryptKey());
            // decodeByteArray gives null for bytes that are not an image, and rotateBitmap passes
            // that null through to the check below.
            Bitmap bitmap = EncryptUtils.rotateBitmap(BitmapFactory.decodeByteArray(image, 0, image.length), bean.getOrientation());
            if (bitmap == null) {
                TUNIResultUtil.error(bean.getFail(), TUNIPluginError.ThingKIT_INVALID_IMAGE_PATH_ERROR);
                return;
            }
            File album = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            // Because the name ends in .jpg, FileUtil writes JPEG at quality 100. A second request
            // with the same taskId overwrites the first file.
            File file = new File(album, bean.getTaskId() + ".jpg");
            FileUtil.INSTANCE.saveFile(bitmap, file.getAbsolutePath());
            bitmap.recycle();
            // With no callback, success is reported at once rather than after the scan ends.
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
            TUNIResultUtil.success(bean.getSuccess());
        } catch (Exception e) {
            L.e(TAG, "save to album failed, taskId=" + bean.getTaskId(), e);
            // Network, read, decrypt and write failures all give this same error.
            TUNIResultUtil.error(bean.getFail(), TUNIPluginError.ThingKIT_ENCRYPT_KEY_INVALID);
        }
    }

    public void onDestroy() {
        // Only waiting requests are dropped; a save already running still finishes and calls its
        // callbacks.
        queue.clear();
    }
}
