/*
 * For each path, a task scales the image to fit width x height and writes it as JPEG at quality
 * 100 under its own file name in outputDir. It then lowers the quality until the file fits
 * maxFileSize. Separate compressImages calls queue in the order they are made. All callbacks run
 * on the executor thread: one per image, then a final count.
 */
package com.calverex.smart.plugin.tuniutilsmanager.utils;

import android.graphics.Bitmap;

import com.calverex.smart.plugin.tuniutilsmanager.compress.CompressHelperKt;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Scales and compresses a list of images into an output folder, one after another on its own thread. */
public class BatchImageCompressor {

    public interface CompressCallback {
        void onCompressSuccess(String imagePath, String compressImagePath);

        void onCompressFailure(String imagePath, Exception e);

        void onAllCompleted(int successCount, int failCount);
    }

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void compressImages(List<String> imagePaths, String outputDir, int width, int height, int maxFileSize, CompressCallback callback) {
        executor.execute(() -> {
            int successCount = 0;
            int failCount = 0;
            new File(outputDir).mkdirs();
            for (String path : imagePaths) {
                try {
                    // Two inputs with the same file name write the same output, so the later one
                    // overwrites the earlier.
                    File out = new File(outputDir, new File(path).getName());
                    Bitmap bitmap = CompressHelperKt.resizeImage(path, width, height);
                    CompressHelperKt.saveBitmap(out, bitmap, 100);
                    bitmap.recycle();
                    // Suppose a 500000-byte file at quality 100 and a maxFileSize of 200000. The
                    // loop tries quality 90, then 80 and lower until the bytes fit or quality
                    // reaches 10. A maxFileSize of 0 keeps the quality-100 file.
                    CompressHelperKt.loopQualityCompress(out.getAbsolutePath(), 100, maxFileSize);
                    successCount++;
                    callback.onCompressSuccess(path, out.getAbsolutePath());
                } catch (Exception e) {
                    failCount++;
                    callback.onCompressFailure(path, e);
                }
            }
            callback.onAllCompleted(successCount, failCount);
        });
    }

    public void release() {
        // This interrupts a running batch, and any later compressImages call is rejected by the
        // executor.
        executor.shutdownNow();
    }
}
