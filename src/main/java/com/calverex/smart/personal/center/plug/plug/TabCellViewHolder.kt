package com.calverex.smart.personal.center.plug.plug

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calverex.basic.split.LargeScreen
import com.calverex.smart.personal.SuperCellBean
import com.calverex.smart.personal.center.plug.widget.PersonalInfoCardViewStub
import com.calverex.smart.uibizcomponents.UiBizComponentsStyle
import com.calverex.smart.uibizcomponents.personalinfocard.api.IThingPersonalInfoCardConfig
import com.calverex.smart.uibizcomponents.personalinfocard.bean.ThingPersonalCardFeatureBean
import com.calverex.smart.uibizcomponents.utils.TemplateUtils
import com.calverex.smart.uibizcomponents.utils.UIBizComponentUtils

/**
 * A row of the personal center: the personal info card (its view for the template) showing the
 * icon, title and red badge. The configured cell (customConfig) names the title where it has one;
 * template 6 shows the colour icon.
 */
class TabCellViewHolder(view: View, private val customConfig: () -> SuperCellBean?) : RecyclerView.ViewHolder(view) {
    private val card: IThingPersonalInfoCardConfig = (view as PersonalInfoCardViewStub).run {
        // The card's delegate must be a View, or the cast throws.
        delegateView = delegate as View
        delegate
    }

    fun update(bean: TabCellBean) {
        val style6 = TemplateUtils.getTemplateNo(itemView.context, "personalInfo") == UiBizComponentsStyle.STYLE_6.no
        card.setContent(customConfig()?.text?.takeIf { it.isNotEmpty() } ?: bean.text)
        val iconRes = if (style6) bean.colorIconResId else bean.iconResId
        if (iconRes != 0) card.setIcon(iconRes)
        card.shouldShowRedBadge(bean.hasNew)
    }

    companion object {
        /** The rows' look: the personal info card's feature. */
        @get:JvmName("featureBean")
        val feature: ThingPersonalCardFeatureBean get() = PersonalInfoCardViewStub.FEATURE

        /** The same feature for the cells that call for it. */
        fun getFeature() = feature

        /** The space between two cards of a row on a large screen. */
        val innerPadding get() = UIBizComponentUtils.calculateDimenExpressionPixel(feature.padItemSpace ?: "0")

        /** How many cards stand side by side: on a large screen as many as its width holds at their smallest width, else one. */
        fun getColumn(context: Context): Int {
            if (!LargeScreen.isPad()) return 1
            val width = context.resources.configuration.screenWidthDp
            return (width / feature.padMinWidth.coerceAtLeast(1)).coerceAtLeast(1)
        }

        /** The padding each side of a card when [column] cards share a row: half the space between two. */
        fun getPerPadding(column: Int): Int = if (column > 1) innerPadding.toInt() / 2 else 0
    }
}
