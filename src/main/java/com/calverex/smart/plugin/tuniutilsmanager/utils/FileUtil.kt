package com.calverex.smart.plugin.tuniutilsmanager.utils

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

object FileUtil {

    /** Writes the bitmap to the path, as PNG when the path ends in .png, else as JPEG at quality 100. */
    fun saveFile(bitmap: Bitmap, path: String) {
        val file = File(path)
        file.parentFile?.mkdirs()
        val format = if (path.lowercase().endsWith(".png")) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        FileOutputStream(file).use { bitmap.compress(format, 100, it) }
    }
}
