package com.calverex.smart.plugin.tuniutilsmanager.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.File;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** Image helpers of the utilities plug-in: decrypting, rotating and writing bitmaps. */
public final class EncryptUtils {
    private EncryptUtils() {
    }

    /**
     * Decrypts an encrypted image: AES/CBC/PKCS5Padding, the key's UTF-8 bytes as the AES key,
     * the first 16 bytes of the data as the IV.
     */
    public static byte[] decrypt(byte[] data, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"), new IvParameterSpec(data, 0, 16));
        return cipher.doFinal(data, 16, data.length - 16);
    }

    /** Returns the bitmap turned clockwise by the given degrees; 0 returns it unchanged. */
    public static Bitmap rotateBitmap(Bitmap bitmap, int orientation) {
        if (bitmap == null || orientation % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(orientation);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static void saveBitmapFile(Bitmap bitmap, String path) {
        FileUtil.INSTANCE.saveFile(bitmap, new File(path).getAbsolutePath());
    }
}
