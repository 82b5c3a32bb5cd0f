/*
 * Loads images through Glide as caller-owned bitmap copies, and records the installed app version
 * in secure preferences so a version change can be detected. Each load first tries Glide's cache
 * only and, on a miss, does a full load, while both public loaders reject blank URLs up front. The
 * async entry point runs the load on the IO dispatcher and reports on the Main dispatcher; the
 * sync one blocks the calling thread. An atomic flag lets the eviction hook log only once per
 * process.
 */
package com.calverex.smart.scene.business.util

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import androidx.core.content.pm.PackageInfoCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.api.MicroContext
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object FrescoUtils {
    private const val TAG = "FrescoUtils"
    private const val VERSION_CODE = "scene_fresco_version_code"

    private val isCacheEvicted = AtomicBoolean(false)

    fun downloadCachedBitmap(
        context: Context,
        url: String,
        onSuccess: (Bitmap) -> Unit,
        onFail: () -> Unit = {},
    ) {
        // A blank URL fails immediately, without starting a coroutine.
        if (url.isBlank()) {
            L.d(TAG, "downloadCachedBitmap skipped: blank url")
            onFail()
            return
        }

        // The load blocks on Glide, so it runs on IO; the callbacks are switched to Main so they
        // can touch views.
        CoroutineScope(Dispatchers.IO).launch {
            val bitmap = loadBitmapWithFallback(context, url)
            withContext(Dispatchers.Main) {
                if (bitmap != null) {
                    onSuccess(bitmap)
                } else {
                    onFail()
                }
            }
        }
    }

    /** Loads synchronously: tries the cache first, then falls back to a normal load. */
    fun downloadCachedBitmapSync(context: Context, url: String): Bitmap? {
        if (url.isBlank()) {
            L.d(TAG, "downloadCachedBitmapSync skipped: blank url")
            return null
        }
        return loadBitmapWithFallback(context, url)
    }

    /// Global cache eviction is skipped; only logs once.
    fun evictSceneUriImage() {
        // compareAndSet lets only the first caller, even across threads, flip false to true and
        // log.
        if (isCacheEvicted.compareAndSet(false, true)) {
            L.d(TAG, "Skip global Glide cache eviction for scene uri image parity")
        }
    }

    fun checkVersionChange(): Boolean {
        val context = MicroContext.getApplication() as Context
        var isSDKChanged = false
        try {
            val lastVersionCode =
                PackageInfoCompat.getLongVersionCode(
                    context.packageManager.getPackageInfo(context.packageName, 0)
                )
            // The installed version is compared with the stored one and saved only when it differs
            // and is non-zero; for example, stored 5 and installed 6 returns true and stores 6, so
            // a second call returns false.
            isSDKChanged = getVersionCode() != lastVersionCode && lastVersionCode != 0L
            if (isSDKChanged) {
                saveLastVersionCode(lastVersionCode)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            L.e(TAG, e.message, e)
        }
        return isSDKChanged
    }

    private fun getVersionCode(): Long =
        ThingSecurityPreferenceGlobalUtil.getLong(VERSION_CODE)

    private fun saveLastVersionCode(versionCode: Long) {
        ThingSecurityPreferenceGlobalUtil.set(VERSION_CODE, versionCode)
    }

    private fun loadBitmapWithFallback(context: Context, url: String): Bitmap? {
        // A cache-only pass runs first, so the full load is only attempted when the image is not
        // already cached.
        val cachedBitmap = loadBitmap(context, url, onlyFromCache = true)
        if (cachedBitmap != null) {
            return cachedBitmap
        }
        return loadBitmap(context, url, onlyFromCache = false)
    }

    private fun loadBitmap(
        context: Context,
        url: String,
        onlyFromCache: Boolean,
    ): Bitmap? {
        var target: FutureTarget<Bitmap>? = null
        return try {
            target = Glide.with(context.applicationContext)
                .asBitmap()
                .load(url)
                .onlyRetrieveFromCache(onlyFromCache)
                .submit()
            // get() blocks until Glide finishes, and the copy must be made here, before the
            // finally block clears the target and hands the original bitmap back to Glide.
            copyForCaller(target.get(), url)
        } catch (e: InterruptedException) {
            // Re-sets the interrupt flag that the catch cleared, so code further up can still see
            // it.
            Thread.currentThread().interrupt()
            logBitmapLoadFailure(url, onlyFromCache, e)
            null
        } catch (e: Exception) {
            logBitmapLoadFailure(url, onlyFromCache, e)
            null
        } finally {
            // Release the Glide target after copying or on failure.
            target?.let { Glide.with(context.applicationContext).clear(it) }
        }
    }

    private fun copyForCaller(bitmap: Bitmap?, url: String): Bitmap? {
        bitmap ?: return null
        // A recycled bitmap can't be copied, so it counts as a failed load.
        if (bitmap.isRecycled) {
            L.d(TAG, "Bitmap already recycled before copy, url: $url")
            return null
        }
        // Copy into an immutable ARGB_8888 bitmap owned by the caller.
        return runCatching {
            // Any throwable from the copy is logged and turns into null rather than reaching the
            // caller.
            bitmap.copy(Bitmap.Config.ARGB_8888, false)
        }.onFailure { throwable ->
            L.e(TAG, "Copy bitmap failed, url: $url", throwable)
        }.getOrNull()
    }

    private fun logBitmapLoadFailure(
        url: String,
        onlyFromCache: Boolean,
        throwable: Throwable,
    ) {
        // In the cache-only pass a failure usually means a plain cache miss, so it is logged at
        // debug rather than error level.
        if (onlyFromCache) {
            L.d(TAG, "Bitmap cache miss, url: $url")
        } else {
            L.e(TAG, throwable.message, throwable)
        }
    }

}
