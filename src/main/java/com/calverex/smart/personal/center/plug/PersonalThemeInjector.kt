package com.calverex.smart.personal.center.plug

import android.app.Activity
import android.view.View

import androidx.core.content.ContextCompat

import com.calverex.smart.api.MicroContext
import com.calverex.smart.archer.api.bean.ArcherConfigGroupData
import com.calverex.smart.home.theme.api.AbsHomeThemeService
import com.calverex.smart.home.theme.api.ThemeDataHolder
import com.calverex.smart.home.theme.api.transformer.EmptyTransformer
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uibizcomponents.profilePicture.api.IProfilePictureView
import com.calverex.smart.utils.CommonUtil
import com.calverex.smart.widget.ThingTextView

object PersonalThemeInjector {
    private val homeThemeService: AbsHomeThemeService? by lazy {
        MicroContext.findServiceByInterface(AbsHomeThemeService::class.java.name)
    }

    val skinSwitch by lazy {
        McbPlugin.`interface`
            .isMatchPackages("skin")
    }

    val skinTintSwitch by lazy {
        McbPlugin.`interface`
            .isMatchPackages("skin.tintp")
    }

    val navBackgroundColor: Int by lazy {
        PlugConfigCenter.getNavBackgroundColor()
    }

    fun applyProfileRoot(view: View) {
        homeThemeService?.apply {
            applyTheme(view, "home_profile_root", EmptyTransformer())
        }
    }

    fun applyProfileList(list: MutableList<ArcherConfigGroupData>): MutableList<ArcherConfigGroupData> {
        val style = (homeThemeService as? ThemeDataHolder)?.getStyle() ?: 0
        if (style == 3) {

            val groupData = ArcherConfigGroupData().apply {
                name = "personal_center_skin_footer_group"
            }
            val item = ArcherConfigGroupData.Items().apply {
                cellType = "personal_center_skin_footer"
            }
            groupData.items = listOf(item)
            list.add(groupData)
        }
        return list
    }

    fun applyProfileStatusBarEnter(activity: Activity) {
        homeThemeService?.apply {
            initSystemBarColor(
                "thing_personal",
                StatusBarEnterTransformer()
            )
        } ?: run {
            CommonUtil.initSystemBarColor(
                activity,
                navBackgroundColor,
                true,
                !ThingTheme.isDarkColor(navBackgroundColor)
            )
        }
    }

    fun applyProfileStatusBarExit(activity: Activity) {
        homeThemeService?.apply {
            initSystemBarColor(
                "thing_personal",
                ContextCompat.getColor(activity, com.calverex.smart.theme.R.color.thing_theme_color_b2)
            )
        } ?: run {
            val colorId = ContextCompat.getColor(activity, com.calverex.smart.theme.R.color.thing_theme_color_b2)
            CommonUtil.initSystemBarColor(
                activity,
                colorId,
                true,
                !ThingTheme.isDarkColor(colorId)
            )
        }
    }

    fun applyProfileHeadIcon(view: ThingTextView) {
        val headColor = view.textColors
        homeThemeService?.apply {
            applyTheme(
                view,
                "home_profile_toolbar_menu",
                HeadIconTransformer(view, headColor)
            )
        }
    }

    fun applyProfileToolbar(view: View) {
        homeThemeService?.apply {
            applyTheme(view, "home_profile_toolbar", ToolbarTransformer())
        }
    }

    fun applyProfileHead(view: View, headView: IProfilePictureView?) {
        val tvNickName = headView?.tvNickname ?: return
        val tvTel = headView.tvTel ?: return
        val nameColor = tvNickName.textColors
        val telColor = tvTel.textColors
        homeThemeService?.apply {
            applyTheme(
                view,
                "home_profile_head",
                HeadTransformer(
                    tvNickName, tvTel,
                    nameColor, telColor
                )
            )
        }
    }

    fun applyProfileThirdService(view: View) {
        homeThemeService?.applyTheme(view, "home_profile_third_service")
    }

    fun applyProfileThirdServiceItem(view: View) {
        homeThemeService?.applyTheme(view, "home_profile_third_service_item")
    }

    fun applyProfileItem(view: View) {
        homeThemeService?.apply {
            applyTheme(view, "home_profile_item")
        }
    }
}
