/*
 * Binding for the scene detail screen. inflate inflates the layout with no parent, casts its root
 * to LinearLayout and passes it to the private constructor. The property initializers then look up
 * every view by id, so all the lookups happen once, when the binding is built. Because each
 * property has a non-null type, an id missing from the layout makes construction throw instead of
 * leaving a null.
 */
package com.calverex.smart.scene.construct.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.calverex.smart.scene.construct.R
import com.calverex.smart.uispecs.component.cell.ThingCommonCell
import com.calverex.smart.uispecs.component.edittext.ThingEditText
import com.calverex.smart.uispecs.component.toolbar.ThingToolbar
import com.facebook.drawee.view.SimpleDraweeView

/** Views of R.layout.activity_scene_detail; the icon row is bound by [SceneDetailIconRowBinding]. */
class ActivitySceneDetailBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    val toolbar: ThingToolbar = rootView.findViewById(R.id.toolbar)
    /**
     * The nested binding looks up the icon and its colour background only inside this row.
     */
    val rlSceneIcon = SceneDetailIconRowBinding(rootView.findViewById(R.id.rl_scene_icon))
    val flytSceneName: ConstraintLayout = rootView.findViewById(R.id.flyt_scene_name)
    val tvSceneName: TextView = rootView.findViewById(R.id.tv_scene_name)
    val etSceneName: ThingEditText = rootView.findViewById(R.id.et_scene_name)
    val cellEffectScope: ThingCommonCell = rootView.findViewById(R.id.cell_effect_scope)
    val cellMoreSetting: ThingCommonCell = rootView.findViewById(R.id.cell_more_setting)
    val cellShowInRoom: ThingCommonCell = rootView.findViewById(R.id.cell_show_in_room)
    val cellShowInHome: ThingCommonCell = rootView.findViewById(R.id.cell_show_in_home)
    val tvCreateSource: TextView = rootView.findViewById(R.id.tv_create_source)
    val btnSave: Button = rootView.findViewById(R.id.btn_save)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * With no parent, the root's layout_ attributes are not turned into layout params until
         * something adds it to a parent.
         */
        fun inflate(inflater: LayoutInflater): ActivitySceneDetailBinding =
            ActivitySceneDetailBinding(inflater.inflate(R.layout.activity_scene_detail, null, false) as LinearLayout)
    }
}

/** Views of R.layout.scene_detail_icon_row. */
class SceneDetailIconRowBinding(private val rootView: View) : ViewBinding {
    /**
     * The lookup searches only under the icon row's root, not the whole screen.
     */
    val ivStyleIcon: SimpleDraweeView = rootView.findViewById(R.id.iv_style_icon)
    val ivStyleColorBg: ImageView = rootView.findViewById(R.id.iv_style_color_bg)

    override fun getRoot(): View = rootView
}
