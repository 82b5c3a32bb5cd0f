/*
 * Creates template-specific implementations of UI business components by looking up a class
 * registered under a component name and constructing it reflectively. A map seeded with built-in
 * component classes can be extended or overridden through the two registerUiBizComponent
 * overloads. newUiBizComponent consults that map only after TemplateUtils reports a non-native
 * template number. isTemplateImpl answers a looser version of the same question without building
 * anything. Feature beans and template custom configs are passed straight to UIConfigUtil and
 * ComponentConfigLoader.
 */
package com.calverex.smart.uibizcomponents.external

import android.content.Context
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.api.logger.LogUtil
import com.calverex.smart.uibizcomponents.ComponentConfigLoader
import com.calverex.smart.uibizcomponents.bean.FeatureBaseBean
import com.calverex.smart.uibizcomponents.home.devicecard.ThingHomeDeviceCard2
import com.calverex.smart.uibizcomponents.home.nav.ThingHomeNav
import com.calverex.smart.uibizcomponents.home.nav.ThingSceneNav
import com.calverex.smart.uibizcomponents.home.weather.ThingComfortableSpaceEmpty
import com.calverex.smart.uibizcomponents.home.weather.ThingHomeWeatherEmpty
import com.calverex.smart.uibizcomponents.homeRoomTab.ThingHomeRoomTab
import com.calverex.smart.uibizcomponents.homedevicelinearcard.ThingHomeDeviceLinearCard
import com.calverex.smart.uibizcomponents.personalinfocard.ThingPersonalInfoCard
import com.calverex.smart.uibizcomponents.scenesTab.ThingSceneScenesTab
import com.calverex.smart.uibizcomponents.shoppingmalldetail.ThingShoppingMallDetail
import com.calverex.smart.uibizcomponents.utils.TemplateUtils
import com.calverex.smart.uibizcomponents.utils.UIConfigUtil
import com.calverex.smart.uicomponents.scenerecommendtab.ThingSceneRecommendTabView
import com.calverex.smart.uicomponents.thirdparty.ThingThirdPartyView
import com.calverex.smart.uicomponents.thirdpartymultib.ThingThirdPartyMultiBView
import com.calverex.smart.uicomponents.thirdpartysingleb.ThingThirdPartySingleBView
import java.util.concurrent.CopyOnWriteArrayList

class UiBizServiceImpl : AbsUiBizCmpService() {

    companion object {
        // Log tag
        const val TAG = "UiBizServiceImpl"
    }

    /**
     * The component name of BizComponent map its class info. If you register a
     * new component class, you should put its class info into the below map.
     */
    private val map: MutableMap<String, Class<*>?> = mutableMapOf(
        ThingPersonalInfoCard.COMPONENT_NAME to ThingPersonalInfoCard::class.java,
        ThingHomeNav.COMPONENT_NAME to ThingHomeNav::class.java,
        ThingSceneNav.COMPONENT_NAME to ThingSceneNav::class.java,
        ThingHomeDeviceCard2.COMPONENT_NAME to ThingHomeDeviceCard2::class.java,
        ThingHomeDeviceLinearCard.COMPONENT_NAME to ThingHomeDeviceLinearCard::class.java,
        ThingHomeRoomTab.COMPONENT_NAME to ThingHomeRoomTab::class.java,
        ThingSceneScenesTab.COMPONENT_NAME to ThingSceneScenesTab::class.java,
        ThingShoppingMallDetail.COMPONENT_NAME to ThingShoppingMallDetail::class.java,
        ThingComfortableSpaceEmpty.COMPONENT_NAME to ThingComfortableSpaceEmpty::class.java,
        ThingHomeWeatherEmpty.COMPONENT_NAME to ThingHomeWeatherEmpty::class.java,
        ThingSceneRecommendTabView.COMPONENT_NAME to ThingSceneRecommendTabView::class.java,
        ThingThirdPartyView.COMPONENT_NAME to ThingThirdPartyView::class.java,
        ThingThirdPartySingleBView.COMPONENT_NAME to ThingThirdPartySingleBView::class.java,
        ThingThirdPartyMultiBView.COMPONENT_NAME to ThingThirdPartyMultiBView::class.java
    )

    /**
     * If the class cannot be loaded, the name is still stored with a null value, which
     * newUiBizComponent treats like an unregistered name and logs as a warning.
     */
    override fun registerUiBizComponent(componentN: String, componentClz: String) {
        map[componentN] = try {
            Class.forName(componentClz)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Overwrites any earlier entry for the same name, including a built-in one.
     */
    override fun registerUiBizComponent(componentN: String, componentClz: Class<*>) {
        map[componentN] = componentClz
    }

    /**
     * Returns null unless the template path is chosen and the registered class implements
     * interfaceClz; that class also needs a public constructor taking a single Context.
     */
    override fun <T> newUiBizComponent(
        context: Context,
        componentName: String,
        interfaceClz: Class<T>
    ): T? {
        val tId = TemplateUtils.getTemplateNo(context, componentName)
        val isSpecialNativeRule = isSpecialNativeRule(componentName, templateNo = tId)
        // A null template number, 1, 6 or a matching special native rule keeps the native
        // implementation; for example tId 3 with no rule takes the template path. The debug
        // preference forces the template path in every case.
        if ((tId != null && tId != 1 && tId != 6 && !isSpecialNativeRule)
            || ThingSecurityPreferenceGlobalUtil.getBoolean("ui_config_debug_force_template")
        ) {
            val target = map[componentName]
            if (target == null) {
                LogUtil.w(
                    TAG,
                    "Can't find " + componentName + " corresponding class info. " +
                            "Are you forgot to register the class info of $componentName?"
                )
            }
            target?.let {
                if (interfaceClz.isAssignableFrom(target)) {
                    // If the class has no public constructor taking a single Context, the
                    // reflective exception is not caught here and reaches the caller.
                    val constructor = target.getConstructor(Context::class.java)
                    val instance = constructor.newInstance(context)
                    if (interfaceClz.isInstance(instance)) {
                        LogUtil.i(TAG, "$componentName use multi-template impl.")
                        return instance as T
                    }
                } else {
                    // Logged when the registered class does not implement the requested interface;
                    // the method then returns null.
                    LogUtil.e(
                        TAG,
                        (it.name).toString() + " must implement " + interfaceClz.name + "."
                    )
                }
            }
            return null
        } else {
            return null
        }
    }

    override fun <T : FeatureBaseBean> getFeatureBean(
        context: Context,
        componentName: String,
        featureClz: Class<T>
    ): T {
        // The result depends only on the component name and the requested bean class.
        return UIConfigUtil.getFeatureBean(componentName = componentName, featureClz = featureClz)
    }

    override fun getAllTemplateCustomConfig(customConfig: Map<String, String>?): Map<String, String>? {
        // A null customConfig returns null without calling the loader.
        return customConfig?.let {
            ComponentConfigLoader.getAllCmpTemplateConfig(it)
        }
    }

    override fun isTemplateImpl(context: Context, componentName: String): Boolean {
        val tId = TemplateUtils.getTemplateNo(context, componentName)
        // This check is looser than newUiBizComponent: only template 1 or a null number counts as
        // native, and special native rules are ignored, so tId 6 returns true here.
        return ThingSecurityPreferenceGlobalUtil.getBoolean("ui_config_debug_force_template")
            || (tId != null && tId != 1)
    }

    override fun getSpecialNativeRules(): List<SpecialNativeRule> {
        // Every call returns the same list instance.
        return _specialNativeRules
    }

    /**
     * Kotlin's default lazy is synchronized, so concurrent first callers share one list, and
     * CopyOnWriteArrayList lets the list be iterated while it is being modified.
     */
    private val _specialNativeRules by lazy {
        CopyOnWriteArrayList<SpecialNativeRule>()
    }
}
