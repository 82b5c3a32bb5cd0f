package com.zenlanex.smart.gzlminiapp.core.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import com.zenlanex.smart.gzlminiapp.core.app.GZLMiniAppManager
import com.zenlanex.smart.gzlminiapp.core.app.MiniApp

/**
 * The base of the container's screens: the mini app the screen belongs to (by the intent's
 * miniAppId and extraId, as it was when the screen was made) and the card that holds its content.
 */
abstract class GZLBaseActivityZero : AppCompatActivity() {
    protected var miniApp: MiniApp? = null
    protected var layoutContainer: CardView? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        miniApp = GZLMiniAppManager.getInstance().getMiniApp(intent.getStringExtra("miniAppId"), intent.getStringExtra("extraId"))
        miniApp?.onActivityResume(this)
    }

    fun setLayoutContainer(container: CardView) {
        layoutContainer = container
    }

    abstract fun getPageName(): String
}
