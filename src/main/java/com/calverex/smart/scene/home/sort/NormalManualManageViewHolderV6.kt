/*
 * Binds one manual scene in the manage/sort list to a one-click-go card component. init takes the
 * card's delegate as componentApi and sets v6 when it implements IOneClickGoItemViewV6, which
 * enables the card background, tinted icon and checkbox calls. binding applies the normal styling
 * first, then the exception text, then a click handler that reports the scene id.
 */
package com.calverex.smart.scene.home.sort

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.business.extensions.sceneStatusType
import com.calverex.smart.scene.home.databinding.ThingSceneManualCardManageV6Binding
import com.calverex.smart.scene.model.constant.SceneStatusType
import com.calverex.smart.scene.model.manage.NormalSceneChooseItem
import com.calverex.smart.theme.config.util.ColorUtil
import com.calverex.smart.uibizcomponents.external.R
import com.calverex.smart.uibizcomponents.oneClickGo.api.IOneClickGoItemView
import com.calverex.smart.uibizcomponents.oneClickGo.api.IOneClickGoItemViewV6
import java.security.SecureRandom

class NormalManualManageViewHolderV6(
    private val binding: ThingSceneManualCardManageV6Binding,
    private val listener: OnManualManageClickListener
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val TAG = "NormalManualManageViewHolderV6"
    }

    private val context: Context = itemView.context

    private var componentApi: IOneClickGoItemView? = null

    internal var componentView: View? = null

    /**
     * Fixed at construction; setNormalView casts componentApi only when this is true.
     */
    internal val v6: Boolean

    init {
        componentApi = binding.cardManual.delegate
        componentView = binding.cardManual.delegate as? View
        // When the delegate is itself a View, it is registered as the card's delegate view.
        if (binding.cardManual.delegate is View) {
            binding.cardManual.setDelegateView(binding.cardManual.delegate as View)
        }
        // d is read only by the log line, which records whether the delegate is the view with
        // delegate_cmp_id.
        val d = binding.root.findViewById<View>(R.id.delegate_cmp_id)
        L.i("NormalManualViewHolder", "componentApi == d? ${componentApi == d}")
        v6 = componentApi is IOneClickGoItemViewV6
    }

    fun binding(manualScene: NormalSceneChooseItem) {
        setNormalLogic(manualScene)
        setExceptionLogic(manualScene)
        itemView.setOnClickListener {
            listener.clickManual(manualScene.id)
        }
    }

    private fun setNormalLogic(manualScene: NormalSceneChooseItem) {
        // With no feature, no icon styling happens and only the title is set. An iconColorStyle of
        // 1 tints the cover icon with displayColor through SRC_IN; any other value goes to
        // setNormalView.
        componentApi?.feature?.let { feature ->
            if (feature.iconColorStyle == 1) {
                componentApi?.setSdvIcon(manualScene.coverIcon)
                componentApi?.obtainSdvIcon()?.setColorFilter(
                    Color.parseColor(sceneColorValue(manualScene.displayColor)),
                    PorterDuff.Mode.SRC_IN
                )
            } else {
                setNormalView(manualScene, componentApi)
            }
        }
        componentApi?.setTitle(manualScene.name)
    }

    /**
     * The scene's display colour as a parseable string: a "#" is added when missing, so "FF8800"
     * and "#FF8800" give the same colour. An empty displayColor picks a random entry from the
     * first 12 of scene_bg, so the array must hold at least 12 entries; the colour can differ on
     * each rebind.
     */
    private fun sceneColorValue(displayColor: String?) = when {
        TextUtils.isEmpty(displayColor) -> context.resources.getStringArray(com.calverex.smart.scene.business.R.array.scene_bg)[SecureRandom().nextInt(12)]
        displayColor?.startsWith("#") == true -> displayColor
        else -> "#$displayColor"
    }

    private fun setNormalView(
        manualScene: NormalSceneChooseItem,
        componentApi: IOneClickGoItemView?
    ) {

        val bgColor = Color.parseColor(sceneColorValue(manualScene.displayColor))

        if (v6) {
            (componentApi as IOneClickGoItemViewV6).let { api ->
                api.setCardBackground(ColorUtil.colorWithAlpha(bgColor, 0.2f))
                // The icon is set only when coverIcon is non-empty; the checkbox always follows
                // checked.
                if (!TextUtils.isEmpty(manualScene.coverIcon)) {
                    api.setSdvIcon(bgColor, manualScene.coverIcon)
                }
                api.setCbLinkageStatus(manualScene.checked)
            }
        }

    }

    private fun setExceptionLogic(manualScene: NormalSceneChooseItem) {
        // Offline and removed states show a tip string. Every other state passes a null String to
        // clear the text, which matters for recycled holders.
        when (manualScene.sceneStatusType()) {
            SceneStatusType.SCENE_STATE_HAS_OFFLINE -> {
                componentApi?.setActionNum(com.calverex.smart.scene.business.R.string.thing_scene_exception_tip_dev_offline)
            }
            SceneStatusType.SCENE_STATE_HAS_REMOVED -> {
                componentApi?.setActionNum(com.calverex.smart.scene.business.R.string.thing_scene_exception_tip_dev_remove)
            }
            else -> {
                componentApi?.setActionNum(null as? String)
            }
        }
    }
}
