/*
 * Shows a popup menu as wide as a long-pressed app view, placed below it when there is room and
 * above it otherwise, while a HollowView overlay on the window's decor view highlights the app
 * view and the menu card. The constructor records the anchor position and picks the placement, and
 * show() displays the popup and attaches the overlay. Every dismissal, including the one after a
 * delete click, removes the overlay before calling onDismissed. Call dismissImmediately() instead
 * of dismiss() when the overlay should vanish without its reverse animation.
 */
package com.calverex.smart.scene.home.tab.app

import android.animation.Animator
import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.core.widget.PopupWindowCompat
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.homepage.getAppDimen
import com.calverex.smart.scene.business.util.UIUtil
import com.calverex.smart.scene.home.databinding.SceneAppFloatMenuLayoutBinding
import com.calverex.smart.scene.home.widget.HollowView
import com.calverex.smart.theme.R

/**
 * 首页 App 长按浮层，统一承载删除入口，并复用镂空覆盖层展示被锚定的应用项。
 */
class SceneAppFloatMenu(
    private val activity: Activity,
    private val appChatId: String,
    private val actions: List<SceneAppMenuAction>,
    private val anchor: View,
    private val onActionClick: (String, SceneAppMenuAction) -> Unit,
) : PopupWindow(activity) {

    private val decorView = activity.window.decorView

    private val anchorLocation = IntArray(2)

    private val binding = SceneAppFloatMenuLayoutBinding.inflate(LayoutInflater.from(activity), null, false)

    var onDismissed: (() -> Unit)? = null

    private var hollowView: HollowView? = null

    private var showAsDropDown = true

    // 锚点应用项镂空使用的圆角。
    private val defaultRadius by lazy {
        getAppDimen(R.dimen.thing_theme_dimen_c3_1).toFloat()
    }

    // 菜单卡片镂空使用的圆角。
    private val popupRadius by lazy {
        getAppDimen(R.dimen.thing_theme_dimen_c3_1).toFloat()
    }

    init {
        // Must run before initMenu, which reads the anchor's top from anchorLocation to choose the
        // placement.
        anchor.getLocationInWindow(anchorLocation)
        initMenu()
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        width = anchor.width
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable())
        isFocusable = true
        contentView = binding.root
        // Overlay cleanup runs first, so onDismissed sees the overlay already removed or animating
        // out.
        setOnDismissListener {
            dismissHollowView()
            onDismissed?.invoke()
        }
    }

    private var skipHollowReverseAnimation = false

    fun dismissImmediately() {
        // Set before dismiss() so the dismiss listener detaches the overlay at once instead of
        // reversing it.
        skipHollowReverseAnimation = true
        if (isShowing) {
            dismiss()
        }
    }

    private fun initMenu() {
        binding.llDelete.setOnClickListener {
            // Only the first action is sent; with an empty list the click is logged and the popup
            // stays open.
            val action = actions.firstOrNull()
            if (action == null) {
                L.w(TAG, "delete click ignored, empty actions, appChatId=$appChatId")
                return@setOnClickListener
            }
            onActionClick(appChatId, action)
            if (isShowing) {
                dismiss()
            }
        }

        val view = binding.root
        measure(view)
        // 锚点下方空间不足以放下菜单时改为在锚点上方展示
        val spaceTop = decorView.height - UIUtil.getNavigationBarHeight(activity) - anchorLocation[1] - anchor.height
        if (spaceTop - binding.root.measuredHeight - UIUtil.dp2px(activity, MENU_CARD_SPACING_DP.toFloat()) < 0) {
            showAsDropDown = false
        }

    }

    fun show(gravity: Int, yoff: Int = 0) {
        val dp2px = UIUtil.dp2px(activity, MENU_CARD_SPACING_DP.toFloat())
        if (showAsDropDown) {
            // The spacing and yoff both push the menu further below the anchor.
            PopupWindowCompat.showAsDropDown(this, anchor, 0, yoff + dp2px, gravity)
        } else {
            val view = contentView
            measure(view)
            val x = anchorLocation[0]
            // Subtracting yoff moves the menu further up, so in both branches yoff widens the gap
            // from the anchor; the left edge lines up with the anchor's.
            val y = anchorLocation[1] - view.measuredHeight - dp2px - yoff
            showAtLocation(
                activity.window.decorView,
                Gravity.NO_GRAVITY,
                x,
                y
            )
        }
        showHollowView()
    }

    private fun measure(view: View) {
        // AT_MOST with a large bound lets wrap_content views report their natural size before the
        // popup is attached.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(9999, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(9999, View.MeasureSpec.AT_MOST)
        )
    }

    /**
     * 展示镂空效果
     */
    private fun showHollowView() {
        // An overlay that is already attached is left alone, because adding a view that has a
        // parent would throw.
        if (hollowView?.parent != null) {
            return
        }
        if (hollowView == null) {
            hollowView = HollowView(activity)
        }
        // The overlay is added only when the decor view is a FrameLayout; otherwise no highlight
        // is shown.
        val viewGroup = decorView as? FrameLayout ?: return
        hollowView?.apply {
            setTarget(null, anchor, defaultRadius)
            // The card becomes a second cutout only after layout, and only while the popup is
            // still showing and has moved off the window origin.
            contentView?.post {
                if (!isShowing || contentView == null || contentView.parent == null) return@post
                val location = intArrayOf(0, 0)
                contentView.getLocationInWindow(location)
                if (location[0] <= 0 && location[1] <= 0) return@post
                addTarget(contentView, popupRadius)
                invalidate()
            }
            viewGroup.addView(this)
            start()
        }
    }

    /**
     * 消掉镂空
     */
    private fun dismissHollowView() {
        val hollowView = this.hollowView
        if (hollowView == null) {
            return
        }
        // The dismissImmediately path detaches and releases the overlay at once.
        if (hollowView.parent != null && skipHollowReverseAnimation) {
            val viewGroup = hollowView.parent as? ViewGroup
            viewGroup?.removeView(hollowView)
            hollowView.clearTarget()
            this.hollowView = null
        } else {
            hollowView.parent?.let {
                // Removal waits for the reverse animation to finish, and cancel runs the same
                // cleanup.
                hollowView.reverse(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        val viewGroup = hollowView.parent as? ViewGroup
                        viewGroup?.removeView(hollowView)
                        hollowView.clearTarget()
                        this@SceneAppFloatMenu.hollowView = null
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        onAnimationEnd(animation)
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
            } ?: run {
                // The overlay was never attached, so only its targets and the reference are
                // released.
                hollowView.clearTarget()
                this.hollowView = null
            }
        }
    }

    companion object {
        private const val TAG = "SceneAppFloatMenu"

        // 菜单卡片与长按锚点之间保留 12dp 间距。
        private const val MENU_CARD_SPACING_DP = 12
    }
}
