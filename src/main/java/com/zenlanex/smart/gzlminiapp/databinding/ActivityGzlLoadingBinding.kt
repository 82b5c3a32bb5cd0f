/*
 * Hand-written view bindings for the loading screen. inflate builds the layout with no parent and
 * looks up each view once, at construction. The nested error layout gets its own binding from its
 * included root.
 */
package com.zenlanex.smart.gzlminiapp.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.zenlanex.smart.gzlminiapp.R
import com.zenlanex.smart.gzlminiapp.core.view.GZLCapsuleView

/** Views of R.layout.activity_gzl_loading; the error view is bound by [MiniappLayoutExceptionBinding]. */
class ActivityGzlLoadingBinding private constructor(private val rootView: FrameLayout) : ViewBinding {
    /**
     * Each view is found once, when the binding is built.
     */
    val miniAppLoadingContainer: CardView = rootView.findViewById(R.id.mini_app_loading_container)
    val gzlCapsuleView: GZLCapsuleView = rootView.findViewById(R.id.gzl_capsule_view)
    val imageMiniLogo: ImageView = rootView.findViewById(R.id.image_mini_logo)
    val imagePanelMiniLogo: ImageView = rootView.findViewById(R.id.image_panel_mini_logo)
    val gzlLoadingAnimView: LottieAnimationView = rootView.findViewById(R.id.gzl_loading_anim_view)
    val tvIdeStep: TextView = rootView.findViewById(R.id.tv_ide_step)
    /**
     * The exception layout is included under this id, and its binding looks up the error views
     * inside it.
     */
    val miniappLayoutException = MiniappLayoutExceptionBinding(rootView.findViewById(R.id.miniapp_layout_exception))

    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * Inflated without a parent, so the caller must attach getRoot() itself; the cast needs
         * the layout's root to be a FrameLayout.
         */
        fun inflate(inflater: LayoutInflater): ActivityGzlLoadingBinding =
            ActivityGzlLoadingBinding(inflater.inflate(R.layout.activity_gzl_loading, null, false) as FrameLayout)
    }
}

/** Views of R.layout.miniapp_layout_exception. */
class MiniappLayoutExceptionBinding(private val rootView: View) : ViewBinding {
    /**
     * Lookups search only within the included root, so these ids must sit inside it.
     */
    val gzlExceptionContainer: LinearLayout = rootView.findViewById(R.id.gzl_exception_container)
    val miniappExceptionIcon: ImageView = rootView.findViewById(R.id.miniapp_exception_icon)
    val miniappExceptionTitle: TextView = rootView.findViewById(R.id.miniapp_exception_title)
    val miniappExceptionContent: TextView = rootView.findViewById(R.id.miniapp_exception_content)
    val miniappExceptionButton: TextView = rootView.findViewById(R.id.miniapp_exception_button)

    override fun getRoot(): View = rootView
}
