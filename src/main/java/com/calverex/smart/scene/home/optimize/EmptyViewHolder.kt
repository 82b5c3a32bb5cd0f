/*
 * Fills the empty-state row of a scene list and wires its create button. The title and tip strings
 * are chosen from the scene type, and the button style depends on whether the AI assistant service
 * reports enableNGAssistant. Taps on the button go to the supplied OnSceneAddClickListener. Every
 * text, style and listener is rewritten on each call to binding, so a recycled holder keeps
 * nothing from its previous bind.
 */
package com.calverex.smart.scene.home.optimize

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.ai.assistant.api.AIAssistantEnableService
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.scene.home.R
import com.calverex.smart.scene.home.databinding.EmptyItemBinding
import com.calverex.smart.scene.model.constant.SceneType

internal class EmptyViewHolder(
    private val binding: EmptyItemBinding,
    private val onSceneAddClickListener: OnSceneAddClickListener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * There are three branches. A sceneType of 3 selects the ai_assistant_vibe strings, the
     * automation type selects the automation strings, and any other value falls back to the
     * manual-scene strings.
     */
    fun binding(sceneType: Int, resId: Int) {
        var titleResId: Int
        var tipResId: Int
        if (sceneType == 3) {
            titleResId = R.string.ai_assistant_vibe_no_app
            tipResId = R.string.ai_assistant_vibe_app_greeting
        } else if (sceneType == SceneType.SCENE_TYPE_AUTOMATION.type) {
            titleResId = com.calverex.smart.scene.business.R.string.thing_no_smart
            tipResId = R.string.thing_auto_empty_tip
        } else {
            titleResId = com.calverex.smart.scene.business.R.string.thing_no_manual
            tipResId = R.string.thing_scene_empty_tip
        }
        binding.tvEmptyTitle.setText(titleResId)
        binding.tvNoScene.setText(tipResId)
        binding.tvAddScene.setText(R.string.thing_scene_go_create)

        val context = binding.tvAddScene.context
        // If the service is not registered, serviceOf yields null and the theme-colored else
        // branch is used, the same as when the assistant is disabled.
        val aiEnableService = serviceOf<AIAssistantEnableService>()
        if (aiEnableService != null && aiEnableService.enableNGAssistant()) {
            binding.tvAddScene.setBackgroundResource(R.drawable.scene_empty_btn_bg)
            binding.tvAddScene.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.scene_empty_btn_text_color
                )
            )
        } else {
            binding.tvAddScene.setBackgroundResource(R.drawable.scene_empty_add)
            binding.tvAddScene.setTextColor(
                ContextCompat.getColor(
                    context,
                    com.calverex.smart.theme.R.color.thing_theme_color_m1_n1
                )
            )
        }
        // Each bind replaces the previous click listener rather than adding another one.
        binding.tvAddScene.setOnClickListener {
            onSceneAddClickListener.launchAddScene()
        }
    }
}
