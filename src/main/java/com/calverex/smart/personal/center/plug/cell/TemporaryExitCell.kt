/*
 * Shows an exit button for temporary users. A click records a tracking event and hands the logout
 * of the temporary user to the login service. Both visibility and the click look the login service
 * up at call time, so a missing service hides the cell and leaves the click with only its
 * tracking. Binding styles the root view from the shared tab cell feature.
 */
package com.calverex.smart.personal.center.plug.cell

import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.api.MicroContext
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.anno.CellType
import com.calverex.smart.login.plug.api.AbsLoginPlugService
import com.calverex.smart.personal.center.plug.PersonalThemeInjector
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.personal.center.plug.cell.base.ButtonTextCell
import com.calverex.smart.personal.center.plug.plug.TabCellViewHolder
import com.calverex.smart.personal.center.plug.util.StatUtils
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uibizcomponents.personalinfocard.bean.ThingPersonalCardFeatureBean
import com.calverex.smart.uispec.list.plug.text.button.ButtonTextBean
import com.calverex.smart.uispec.list.plug.text.button.ButtonTextViewHolder
import com.calverex.smart.uispecs.component.util.DisplayUtil
import com.calverex.smart.utils.DensityUtil
import com.calverex.stencil.utils.UmengHelper

//"exit" = "退出"
@ArcherCell(
    name = "personal_center_temporary_exit",
    type = CellType.DEFAULT
)
class TemporaryExitCell : ButtonTextCell(), View.OnClickListener {
    /**
     * Returns false when the login service is absent or reports a regular user.
     */
    override suspend fun show(): Boolean {
        return MicroContext.getServiceManager()
            .findServiceByInterface<AbsLoginPlugService>(AbsLoginPlugService::class.java.name)
            ?.isTemporaryUser
            ?: false
    }

    override fun onCreateView(parent: ViewGroup): View? {
        // The theme is applied only when the base class returns a view.
        return super.onCreateView(parent)?.also { PersonalThemeInjector.applyProfileItem(it) }
    }

    override fun onBindViewHolder(viewHolder: ButtonTextViewHolder) {
        viewHolder.itemView.run {
            setOnClickListener(this@TemporaryExitCell)
            //修改最外层根布局的宽度和间距
            val padding = getTabCellFeature().getPadding(context).toInt()
            val sectionSpace = getTabCellFeature().getSectionSpace(context).toInt()

            // 设置背景和圆角
            val drawable = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(
                    getTabCellFeature().getBackgroundColor(context),
                    getTabCellFeature().getBackgroundColor(context)
                )
            )
            drawable.cornerRadius =
                DisplayUtil.dp2px(context, getTabCellFeature().getCornerRadius(context)).toFloat()
            background = drawable
            // The row has a fixed height of 56dp, converted to pixels with the application
            // context.
            val height = DensityUtil.dip2px(MicroContext.getApplication(), 56f)
            val layoutParams =
                RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
            layoutParams.setMargins(padding, 0, padding, sectionSpace)
            setLayoutParams(layoutParams)

            // The text color and default typeface are set only when the root view is itself a
            // TextView.
            if (this is TextView) {
                setTextColor(
                    ThingTheme.getColor(
                        context,
                        com.calverex.smart.theme.R.color.thing_theme_color_b6_n3
                    )
                )
                typeface = Typeface.DEFAULT
            }
        }

        val bean = ButtonTextBean()
        bean.text = viewHolder.itemView.context.getString(R.string.user_exit_experience)
        viewHolder.update(bean)
    }

    override fun onClick(v: View) {
        // eventName is null here, so only the position event with tag "exit" is sent.
        trackMenuEvent("exit", null)
        MicroContext.getServiceManager()
            .findServiceByInterface<AbsLoginPlugService>(AbsLoginPlugService::class.java.name)
            ?.gotoLogoutTemporaryUser(v.context)
    }

    override fun getJustUpdateCellOnCreate(): Boolean {
        return false
    }

    /**
     * 获取TabCell特征配置
     */
    private fun getTabCellFeature(): ThingPersonalCardFeatureBean {
        return TabCellViewHolder.getFeature()
    }

    /**
     * Sends up to two events: a position event when tag is non-empty, and a named event when
     * eventName is non-empty. Names starting with "event_" go to UmengHelper, and only while an
     * application instance exists. Other names go to StatUtils. Null or empty values skip their
     * event, so trackMenuEvent(null, null) does nothing.
     */
    private fun trackMenuEvent(tag: String?, eventName: String?) {
        tag?.let {
            if (tag.isNotEmpty()) {
                StatUtils.event(
                    "thing_x78rcce69gfr3j6m0lk6ha2wns8e3lzy", hashMapOf(
                        "position" to tag
                    )
                )
            }
        }

        eventName?.let {
            if (eventName.isNotEmpty()) {
                if (eventName.startsWith("event_")) {
                    MicroContext.getApplication()?.let {
                        UmengHelper.event(MicroContext.getApplication(), eventName)
                    }
                } else {
                    StatUtils.event(eventName)
                }
            }
        }
    }

}
