/*
 * Captures a view as a bitmap, including content drawn by SurfaceView and TextureView descendants
 * that normal drawing misses. takeScreenshot moves to the main thread if needed and waits for the
 * result. On the main thread it first asks PixelCopy for the view's window region and falls back
 * to drawing the view onto a canvas. That image is then layered over captures of each visible
 * surface descendant, placed at its offset inside the target. Every PixelCopy request gets a
 * short-lived HandlerThread for its callback and a latch with a timeout, so the calling thread
 * blocks, but only for a bounded time.
 */
package com.calverex.smart.plugin.tuniutilsmanager.utils

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.view.PixelCopy
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

object ScreenshotUtil {

    /**
     * Limits how long a background caller waits for the main-thread capture; on timeout null is
     * returned even though the posted work may still run later.
     */
    private const val MAIN_THREAD_TIMEOUT_MS = 5000L
    /**
     * Applied separately to the window copy and to each SurfaceView copy, so a window plus two
     * SurfaceViews can block the main thread for up to about three seconds.
     */
    private const val PIXEL_COPY_TIMEOUT_MS = 1000L

    /**
     * Takes a screenshot. Runs on main thread internally (PixelCopy/draw).
     */
    @Throws(InterruptedException::class)
    fun takeScreenshot(activity: Activity?, target: View?): Bitmap? {
        // Zero-sized views are rejected up front because Bitmap.createBitmap throws for a width or
        // height of 0.
        if (activity == null || target == null || target.height <= 0 || target.width <= 0) {
            return null
        }
        // Already on the main thread, so capture directly; posting and then waiting here would
        // block the very looper that must run the posted work.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return takeScreenshotOnMainThread(activity, target)
        }
        val latch = CountDownLatch(1)
        // Written on the main thread and read after await; the latch's countDown and await pair
        // makes that write visible here.
        var result: Bitmap? = null
        Handler(Looper.getMainLooper()).post {
            try {
                result = takeScreenshotOnMainThread(activity, target)
            } finally {
                // Counting down in finally releases the waiter at once even if the capture throws,
                // in which case result stays null.
                latch.countDown()
            }
        }
        return if (latch.await(MAIN_THREAD_TIMEOUT_MS, TimeUnit.MILLISECONDS)) result else null
    }

    private fun takeScreenshotOnMainThread(activity: Activity, target: View): Bitmap {
        // PixelCopy from the window needs an attached view; a detached view goes straight to
        // software drawing.
        val windowBitmap = if (activity.window != null && target.isAttachedToWindow) {
            takeScreenshotByPixelCopy(activity, target)
        } else null
        val result = windowBitmap ?: drawViewToBitmap(target)
        return compositeWithSurfaceContent(target, result)
    }

    private fun drawViewToBitmap(target: View): Bitmap {
        val bitmap = Bitmap.createBitmap(target.width, target.height, Bitmap.Config.ARGB_8888)
        target.draw(Canvas(bitmap).apply {
            // Shifting by the scroll offset places the currently visible part of a scrolled view
            // at the bitmap origin.
            translate(-target.scrollX.toFloat(), -target.scrollY.toFloat())
        })
        return bitmap
    }

    private fun takeScreenshotByPixelCopy(activity: Activity, target: View): Bitmap? {
        val bitmap = Bitmap.createBitmap(target.width, target.height, Bitmap.Config.ARGB_8888)
        val location = IntArray(2)
        // The copy rectangle is in window coordinates; for example a 300x200 view at window
        // position (40, 120) copies Rect(40, 120, 340, 320).
        target.getLocationInWindow(location)
        val left = location[0]
        val top = location[1]
        val rect = Rect(left, top, left + target.width, top + target.height)
        val latch = CountDownLatch(1)
        val statusHolder = AtomicInteger(PixelCopy.ERROR_UNKNOWN)
        // The callback goes to a dedicated looper because the calling main thread is blocked on
        // the latch and could not deliver it before the timeout.
        val handlerThread = HandlerThread("TUNIUtilsScreenshotPixelCopy").apply { start() }
        try {
            PixelCopy.request(activity.window, rect, bitmap, { result ->
                statusHolder.set(result)
                latch.countDown()
            }, Handler(handlerThread.looper))
            if (latch.await(PIXEL_COPY_TIMEOUT_MS, TimeUnit.MILLISECONDS).not()) {
                bitmap.recycle()
                return null
            }
            if (statusHolder.get() == PixelCopy.SUCCESS) return bitmap
            bitmap.recycle()
        } catch (e: IllegalArgumentException) {
            // An IllegalArgumentException from the request is handled like a failed copy: the
            // bitmap is released and null returned.
            bitmap.recycle()
            return null
        } finally {
            // quitSafely runs on every exit path, including the early returns, after any pending
            // callback has been delivered.
            handlerThread.quitSafely()
        }
        return null
    }

    private fun compositeWithSurfaceContent(target: View, windowBitmap: Bitmap): Bitmap {
        // Captured surface content with its offset relative to the target view
        class SurfaceCapture(val bitmap: Bitmap, val left: Int, val top: Int)

        val surfaceViews = mutableListOf<View>()
        collectEmbeddedSurfaceViews(target, surfaceViews)
        // With no surface descendants the window bitmap is returned as is, which avoids an extra
        // full-size copy.
        if (surfaceViews.isEmpty()) return windowBitmap

        val rootLocation = IntArray(2)
        target.getLocationInWindow(rootLocation)

        val surfaceCaptures = surfaceViews.mapNotNull { view ->
            val surfaceBitmap = captureEmbeddedSurfaceView(view) ?: return@mapNotNull null
            val location = IntArray(2)
            view.getLocationInWindow(location)
            // Offsets are relative to the target: a surface at window position (40, 300) inside a
            // target at (40, 120) is drawn at (0, 180).
            SurfaceCapture(surfaceBitmap, location[0] - rootLocation[0], location[1] - rootLocation[1])
        }
        if (surfaceCaptures.isEmpty()) return windowBitmap

        val result = Bitmap.createBitmap(windowBitmap.width, windowBitmap.height, Bitmap.Config.ARGB_8888)
        Canvas(result).apply {
            // Surfaces are drawn first and the window bitmap on top, so surface pixels show only
            // where the window capture is transparent.
            surfaceCaptures.forEach { c -> drawBitmap(c.bitmap, c.left.toFloat(), c.top.toFloat(), null) }
            drawBitmap(windowBitmap, 0f, 0f, null)
        }
        // The source bitmaps, including the windowBitmap passed in, are recycled here, so callers
        // get only the composite back.
        surfaceCaptures.forEach { if (!it.bitmap.isRecycled) it.bitmap.recycle() }
        windowBitmap.recycle()
        return result
    }

    private fun collectEmbeddedSurfaceViews(view: View, result: MutableList<View>) {
        // Hidden, detached or empty views are dropped together with their whole subtree.
        if (view.visibility != View.VISIBLE || !view.isAttachedToWindow || view.width <= 0 || view.height <= 0) return
        // A SurfaceView or TextureView is captured as one unit, so the walk does not descend into
        // it.
        if (view is SurfaceView || view is TextureView) {
            result.add(view)
            return
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) collectEmbeddedSurfaceViews(view.getChildAt(i), result)
        }
    }

    private fun captureEmbeddedSurfaceView(view: View): Bitmap? = when (view) {
        is SurfaceView -> takeSurfaceViewScreenshot(view)
        is TextureView -> view.getBitmap(view.width, view.height)
        else -> null
    }

    private fun takeSurfaceViewScreenshot(surfaceView: SurfaceView): Bitmap? {
        val bitmap = Bitmap.createBitmap(surfaceView.width, surfaceView.height, Bitmap.Config.ARGB_8888)
        val latch = CountDownLatch(1)
        val statusHolder = AtomicInteger(PixelCopy.ERROR_UNKNOWN)
        val handlerThread = HandlerThread("TUNIUtilsScreenshotSurfacePixelCopy").apply { start() }
        try {
            // This copies from the SurfaceView's own surface, so the bitmap holds the whole
            // surface rather than a window region; timeout and status handling match the window
            // copy.
            PixelCopy.request(surfaceView, bitmap, { result ->
                statusHolder.set(result)
                latch.countDown()
            }, Handler(handlerThread.looper))
            if (latch.await(PIXEL_COPY_TIMEOUT_MS, TimeUnit.MILLISECONDS).not()) {
                bitmap.recycle()
                return null
            }
            if (statusHolder.get() == PixelCopy.SUCCESS) return bitmap
            bitmap.recycle()
        } catch (e: IllegalArgumentException) {
            bitmap.recycle()
            return null
        } finally {
            handlerThread.quitSafely()
        }
        return null
    }

}
