/*
 * Exercises TUNIUtilsManager's image and video jobs under Robolectric with native graphics, so
 * bitmaps are really encoded, decoded and drawn. Every job is called with a success and a failure
 * callback through answer(), which idles the main looper until one of them fires and checks that
 * it was the expected one. Inputs are built on disk with platform bitmaps, javax ImageIO,
 * javax.crypto and jcodec. Outputs are decoded back and judged by size and by a sampled pixel
 * colour. Video metadata comes from Robolectric's shadow retriever, which is filled by videoSize
 * or told to throw, and each test ends with onContainerDestroy.
 */
package com.jalrovan.sdk

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.os.Environment
import android.os.Looper
import android.widget.FrameLayout
import com.calverex.android.universal.base.ITUNIChannelCallback
import com.calverex.android.universal.base.TUNIChannelType
import com.calverex.android.universal.base.TUNIContext
import com.calverex.android.universal.base.ThingPluginResult
import com.calverex.smart.plugin.tuniutilsmanager.TUNIUtilsManager
import com.calverex.smart.plugin.tuniutilsmanager.bean.GifToImagesBean
import com.calverex.smart.plugin.tuniutilsmanager.bean.GifToImagesResultBean
import com.calverex.smart.plugin.tuniutilsmanager.bean.ImageEncryptBean
import com.calverex.smart.plugin.tuniutilsmanager.bean.ImageResizeBean
import com.calverex.smart.plugin.tuniutilsmanager.bean.ImageResizeResultBean
import com.calverex.smart.plugin.tuniutilsmanager.bean.ImageRotateBean
import com.calverex.smart.plugin.tuniutilsmanager.bean.ScreenShotResultBean
import com.calverex.smart.plugin.tuniutilsmanager.bean.VideoToGifBean
import com.calverex.smart.plugin.tuniutilsmanager.bean.VideoToGifResultBean
import com.calverex.smart.plugin.tuniutilsmanager.bean.VideoToImagesBean
import com.calverex.smart.plugin.tuniutilsmanager.bean.VideoToImagesResultBean
import com.calverex.smart.plugin.tunicode.bean.TUNIPluginError
import com.jalrovan.AppTestRunner
import org.jcodec.api.SequenceEncoder
import org.jcodec.common.model.ColorSpace
import org.jcodec.common.model.Picture
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import java.awt.image.BufferedImage
import java.io.File
import java.util.concurrent.atomic.AtomicReference
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.imageio.ImageIO

/** The utilities plug-in's image jobs, each answered through its own callbacks, on real bitmaps and files. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TUNIUtilsManagerTest {

    /** Runs the call, idling the main looper until a callback answers; the other callback's answer fails the test. */
    private fun <T> answer(expectFail: Boolean = false, call: (ITUNIChannelCallback<T>, ITUNIChannelCallback<ThingPluginResult<*>>) -> Unit): Any {
        // Holds (failed, result) once a callback fires; it is atomic because the plug-in may
        // answer from another thread, and it stays null until then.
        val box = AtomicReference<Pair<Boolean, Any>>()
        // The success callback asserts a non-null result, and only the failure callback sets the
        // failed flag.
        call(ITUNIChannelCallback { box.set(false to it!!) }, ITUNIChannelCallback { box.set(true to it) })
        // Waits up to 20 seconds, idling the main looper and sleeping 10 ms per round so
        // background threads can post their answers.
        val end = System.currentTimeMillis() + 20_000
        while (box.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // If neither callback answered in time the box is still null, and destructuring it throws,
        // failing the test.
        val (failed, result) = box.get()
        // The message casts the result to ThingPluginResult, so both callbacks must deliver one;
        // the error text shows up only when the wrong callback fired.
        assertEquals("failed: " + (result as ThingPluginResult<*>).errorMsg, expectFail, failed)
        return result
    }

    /**
     * Decodes the file and returns [width, height].
     */
    private fun size(path: String) = BitmapFactory.decodeFile(path).let { listOf(it.width, it.height) }

    /** What the platform's retriever reads from the video's header. */
    private fun videoSize(path: String, width: Int, height: Int) {
        // The shadow retriever reports only what is registered for a path, so the video's width
        // and height are set here by hand.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, width.toString())
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, height.toString())
    }

    @Test fun screenshotResizeRotateSaveToAlbumAndGifFrames() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A red background gives the screenshot a known colour; idling lays out and draws it
        // first.
        activity.setContentView(FrameLayout(activity).apply { setBackgroundColor(Color.RED) })
        shadowOf(Looper.getMainLooper()).idle()
        val plugin = TUNIUtilsManager(TUNIContext(activity, TUNIChannelType.MINI_APP))

        val shot = (answer<ThingPluginResult<ScreenShotResultBean>> { ok, fail -> plugin.takeScreenShot(ok, fail) } as ThingPluginResult<ScreenShotResultBean>).data.path
        val pixel = BitmapFactory.decodeFile(shot).getPixel(5, 5)
        // Loose thresholds, so that encoding loss can't fail a red pixel.
        assertTrue(Color.red(pixel) > 200 && Color.green(pixel) < 60)

        val png = File(activity.cacheDir, "wide.png")
        val wide = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        png.outputStream().use { wide.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Fitting 400×200 into a 100×100 box keeps the 2:1 aspect and gives 100×50, and the saved
        // file must be no larger than maxFileSize, 2000 bytes.
        val resized = (answer<ThingPluginResult<ImageResizeResultBean>> { ok, fail ->
            plugin.resizeImage(ImageResizeBean().apply { path = png.path; aspectFitWidth = 100; aspectFitHeight = 100; maxFileSize = 2000 }, ok, fail)
        } as ThingPluginResult<ImageResizeResultBean>).data.path
        assertEquals(listOf(100, 50), size(resized))
        assertTrue(File(resized).length() <= 2000)

        // Rotation rewrites the source file in place: 400×200 turned 90° becomes 200×400.
        answer<ThingPluginResult<*>> { ok, fail -> plugin.rotateImage(ImageRotateBean().apply { path = png.path; orientation = 90 }, ok, fail) }
        assertEquals(listOf(200, 400), size(png.path))

        val key = "0123456789abcdef"
        val iv = ByteArray(16) { it.toByte() }
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding").apply { init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.toByteArray(), "AES"), IvParameterSpec(iv)) }
        // The encrypted file is the 16-byte IV followed by the AES-CBC ciphertext of the now
        // 200×400 PNG.
        val encrypted = File(activity.cacheDir, "photo.enc").apply { writeBytes(iv + cipher.doFinal(png.readBytes())) }
        answer<ThingPluginResult<*>> { ok, fail ->
            plugin.saveToAlbum(ImageEncryptBean().apply { url = encrypted.path; encryptKey = key; orientation = 90 }, ok, fail)
        }
        // single() requires exactly one file in Pictures; the 200×400 image decrypted and turned a
        // further 90° comes out 400×200.
        val album = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles()!!.single()
        assertEquals(listOf(400, 200), size(album.path))

        val gif = File(activity.cacheDir, "one.gif")
        // A one-frame, solid green 40×20 GIF, so exactly one frame image is expected.
        ImageIO.write(BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB).apply { graphics.apply { color = java.awt.Color.GREEN; fillRect(0, 0, 40, 20) } }, "gif", gif)
        val frames = (answer<ThingPluginResult<GifToImagesResultBean>> { ok, fail ->
            plugin.convertGifToImages(GifToImagesBean().apply { gifFilePath = gif.path; quality = 0.8f }, ok, fail)
        } as ThingPluginResult<GifToImagesResultBean>).data
        assertEquals(listOf("frame_00000.png"), frames.imageNameList)
        val frame = BitmapFactory.decodeFile(File(frames.path, "frame_00000.png").path)
        assertEquals(listOf(40, 20), listOf(frame.width, frame.height))
        // The frame's centre pixel must still be green.
        assertTrue(Color.green(frame.getPixel(20, 10)) > 200)
        plugin.onContainerDestroy()
    }

    /** A video whose metadata can't be read fails, and the next conversion still answers (here: not a video, so it can't be decoded). */
    @Test fun videoToGifAnswersAgainAfterAnUnreadableVideo() {
        val app = RuntimeEnvironment.getApplication()
        val plugin = TUNIUtilsManager(TUNIContext(app, TUNIChannelType.MINI_APP))
        val video = File(app.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(8)) }
        val bean = VideoToGifBean().apply { videoFilePath = video.path; frameRate = 5; startTime = 0; durationTime = 1 }
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(video.path), IllegalArgumentException("unreadable"))
        val codes = mutableListOf<Int>()
        codes += (answer<ThingPluginResult<VideoToGifResultBean>>(true) { ok, fail -> plugin.convertVideoToGif(bean, ok, fail) } as ThingPluginResult<*>).errorCode
        // Clears the registered exception and any metadata, so the second call reads only what
        // videoSize then adds.
        ShadowMediaMetadataRetriever.reset()
        videoSize(video.path, 64, 48)
        codes += (answer<ThingPluginResult<VideoToGifResultBean>>(true) { ok, fail -> plugin.convertVideoToGif(bean, ok, fail) } as ThingPluginResult<*>).errorCode
        assertEquals(listOf(TUNIPluginError.BASEKIT_VIDEO_SOURCE_INVALID.code, TUNIPluginError.BASEKIT_VIDEO_TO_GIF_CONVERT_ERROR.code), codes)
        plugin.onContainerDestroy()
    }

    /** An MP4 made of one red second and one blue second: the GIF holds the asked span at the asked frame rate, fitted into the box; the images are the crop's frames. */
    @Test fun videoToGifAndImagesConvertTheirSpan() {
        val app = RuntimeEnvironment.getApplication()
        val plugin = TUNIUtilsManager(TUNIContext(app, TUNIChannelType.MINI_APP))
        val video = File(app.cacheDir, "made.mp4")
        // At 10 fps, the 20 frames give one second of red (frames 0–9) and one second of blue
        // (frames 10–19).
        SequenceEncoder.createSequenceEncoder(video, 10).apply {
            for (i in 0 until 20) encodeNativeFrame(Picture.create(64, 48, ColorSpace.RGB).apply {
                val rgb = if (i < 10) intArrayOf(255, 0, 0) else intArrayOf(0, 0, 255)
                val data = getPlaneData(0)
                // RGB bytes are interleaved and picked by j % 3, and each value is shifted down by
                // 128 into a signed byte: 255 becomes 127 and 0 becomes −128.
                for (j in data.indices) data[j] = (rgb[j % 3] - 128).toByte()
            })
            finish()
        }
        // The shadow retriever doesn't parse the encoded file, so its size is registered by hand.
        videoSize(video.path, 64, 48)

        // Start 1 s for 1 s at 5 fps asks for 5 frames, all from the blue second; fitting 64×48
        // (4:3) into 32×32 gives 32×24.
        val gif = (answer<ThingPluginResult<VideoToGifResultBean>> { ok, fail ->
            plugin.convertVideoToGif(VideoToGifBean().apply { videoFilePath = video.path; width = 32; height = 32; frameRate = 5; startTime = 1; durationTime = 1 }, ok, fail)
        } as ThingPluginResult<VideoToGifResultBean>).data.path
        // getNumImages(true) scans the whole GIF to count its frames.
        val reader = ImageIO.getImageReadersByFormatName("gif").next().apply { input = ImageIO.createImageInputStream(File(gif)) }
        assertEquals(5, reader.getNumImages(true))
        val first = reader.read(0)
        assertEquals(listOf(32, 24), listOf(first.width, first.height))
        // The centre of the first frame, (16, 12), must be blue.
        assertTrue(java.awt.Color(first.getRGB(16, 12)).let { it.blue > 200 && it.red < 60 })

        val images = (answer<ThingPluginResult<VideoToImagesResultBean>> { ok, fail ->
            plugin.convertVideoToImages(VideoToImagesBean().apply {
                // Start 0 s for 1 s at 3 fps gives 3 images from the red second.
                videoFilePath = video.path; width = 32; height = 32; frameRate = 3; startTime = 0; durationTime = 1; maxFileSize = 5000
                // The crop (0,8)–(64,40) is 64×32, a 2:1 region, which fits into 32×32 as 32×16,
                // so (16, 8) is its centre.
                topLeftX = 0; topLeftY = 8; bottomRightX = 64; bottomRightY = 40
            }, ok, fail)
        } as ThingPluginResult<VideoToImagesResultBean>).data
        assertEquals(3, images.imageNameList.size)
        for (name in images.imageNameList) {
            val frame = BitmapFactory.decodeFile(File(images.path, name).path)
            assertEquals(listOf(32, 16), listOf(frame.width, frame.height))
            assertTrue(Color.red(frame.getPixel(16, 8)) > 200 && Color.blue(frame.getPixel(16, 8)) < 60)
        }
        plugin.onContainerDestroy()
    }
}
