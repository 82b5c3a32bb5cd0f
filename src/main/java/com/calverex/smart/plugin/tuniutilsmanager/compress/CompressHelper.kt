package com.calverex.smart.plugin.tuniutilsmanager.compress

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

/** Decodes the image and scales it to fit inside width x height, keeping its aspect ratio. */
fun resizeImage(path: String, width: Int, height: Int): Bitmap {
    val source = BitmapFactory.decodeFile(path)
    if (width <= 0 || height <= 0) return source
    val ratio = minOf(width.toFloat() / source.width, height.toFloat() / source.height)
    val scaled = Bitmap.createScaledBitmap(source, maxOf(1, Math.round(source.width * ratio)), maxOf(1, Math.round(source.height * ratio)), true)
    if (scaled !== source) source.recycle()
    return scaled
}

/** Writes the bitmap to the file as JPEG at the given quality. */
fun saveBitmap(file: File, bitmap: Bitmap, quality: Int) {
    file.parentFile?.mkdirs()
    FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
}

/** Rewrites the image at the path as JPEG at the given quality. */
fun qualityCompress(path: String, quality: Int) {
    val bitmap = BitmapFactory.decodeFile(path) ?: return
    saveBitmap(File(path), bitmap, quality)
    bitmap.recycle()
}

/**
 * Lowers the JPEG quality in steps of 10 from the given one until the image fits in maxFileSize
 * bytes (or quality 10 is reached), and rewrites the file. A non-positive maxFileSize keeps it.
 */
fun loopQualityCompress(path: String, quality: Int, maxFileSize: Int) {
    val file = File(path)
    if (maxFileSize <= 0 || file.length() <= maxFileSize) return
    val bitmap = BitmapFactory.decodeFile(path) ?: return
    var current = quality
    var bytes: ByteArray
    do {
        current -= 10
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, current, out)
        bytes = out.toByteArray()
    } while (bytes.size > maxFileSize && current > 10)
    file.writeBytes(bytes)
    bitmap.recycle()
}
