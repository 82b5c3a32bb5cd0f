/*
 * Calls BaseKit methods on a panel script through invokeTTTMethod and waits for each ResultBean
 * with await. The checks are that resizeImage fits a real PNG inside a given box and that an
 * unknown method answers with TUNIPluginError.METHOD_NOT_FOUND. Native graphics mode makes the
 * bitmap encoding and decoding real.
 */
package com.jalrovan.miniapp

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import com.calverex.smart.plugin.tunicode.bean.TUNIPluginError
import com.jalrovan.AppTestRunner
import com.zenlanex.smart.gzlminiapp.script.api.InvokeTTTMethodOptions
import com.zenlanex.smart.gzlminiapp.script.api.ResultBean
import com.zenlanex.smart.gzlminiapp.script.api.ThingScriptInterface
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** A script's kit calls, through ThingScriptManager, the script's native kits and the mini app's plug-ins. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MiniAppKitTest {
    /**
     * The callback puts its ResultBean into the box, and await returns it once set.
     */
    private fun ThingScriptInterface.kit(method: String, params: Map<String, Any?>) =
        await<ResultBean<Map<String, Any?>>> { box -> invokeTTTMethod(InvokeTTTMethodOptions("BaseKit", method, params)) { box.set(it) } }

    @Test fun baseKitResizesAnImageAndAnUnknownMethodIsNotFound() {
        val script = panelScript("kitDev")
        val png = File(RuntimeEnvironment.getApplication().cacheDir, "kit.png")
        // A 300 by 150 solid blue PNG written to the cache directory, so the kit has real pixels
        // to read.
        png.outputStream().use { Bitmap.createBitmap(300, 150, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }

        // Fitting 300 by 150 into 60 by 60 keeps the 2:1 ratio: the width limits at scale 0.2,
        // giving 60 by 30 at the returned path.
        val resized = script.kit("resizeImage", mapOf("path" to png.path, "aspectFitWidth" to 60, "aspectFitHeight" to 60))
        assertEquals(0, resized.errorCode)
        val image = BitmapFactory.decodeFile(resized.data!!["path"] as String)
        assertEquals(listOf(60, 30), listOf(image.width, image.height))

        val unknown = script.kit("noSuchMethod", emptyMap())
        assertEquals(TUNIPluginError.METHOD_NOT_FOUND.code, unknown.errorCode)
    }
}
