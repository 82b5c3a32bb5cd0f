/*
 * Binds theme ids to the SubComponent-annotated subviews of a UI business component, and hides
 * every subview the configuration does not describe. themeBind scans only the fields declared on
 * the component's own class, so inherited fields are skipped. For each annotated field holding an
 * IThingBaseConfig, it asks UIConfigUtil for a theme id built from the component name and the
 * annotation key, then sets it on the view. A subview stays visible only when
 * ComponentConfigLoader knows that theme id and the component's layout content lists the key.
 */
package com.calverex.smart.uibizcomponents

import android.view.View
import com.calverex.smart.uibizcomponents.api.IUiBizBase
import com.calverex.smart.uibizcomponents.basecontainer.annotation.SubComponent
import com.calverex.smart.uibizcomponents.basecontainer.bean.LayoutBean
import com.calverex.smart.uibizcomponents.utils.UIConfigUtil
import com.calverex.smart.widget.api.IThingBaseConfig

object ThingUiBizThemeConfig {
    /**
     * 将组件 UI 注解绑定组件 UI，如：
     *  @JvmField @SubComponent(key = "exampleKey")
     *  val tvStatus = ThingTextView(this)
     * */
    @JvmStatic
    fun themeBind(iUiBizComponent: IUiBizBase) {
        // The component name is the first half of every theme id lookup and also selects the
        // layout config checked below.
        val componentCode = iUiBizComponent.getComponentName()
        val fields = iUiBizComponent.javaClass.declaredFields
        fields?.let { fieldArray ->
            for (i in fieldArray.indices) {
                val field = fieldArray[i]
                if (field.isAnnotationPresent(SubComponent::class.java)) {
                    val subComponent = field.getAnnotation(SubComponent::class.java)
                    if (null == subComponent) {
                        continue
                    }

                    val elementName = subComponent.key
                    // A reflection or parsing failure for one field is swallowed here, so the loop
                    // continues with the next field and that view keeps its previous visibility.
                    runCatching {
                        if (!field.isAccessible) {
                            field.isAccessible = true
                        }
                        val fieldObj = field[iUiBizComponent]
                        if (fieldObj is IThingBaseConfig) {
                            val themeId = UIConfigUtil.getThemeId(
                                componentCode,
                                elementName
                            )
                            // The theme id is applied before the visibility checks, so it is set
                            // even when the view is then hidden.
                            fieldObj.setThemeId(themeId)

                            val hasThemeConfig = ComponentConfigLoader.hasThemeConfig(themeId)

                            var hasContentConfig = false
                            val componentsConfigBean = UIConfigUtil.getComponentConfigBean(componentCode)
                            if (null != componentsConfigBean) {
                                val layoutJson = componentsConfigBean.layout
                                // The layout is parsed again for each annotated field; a null
                                // layout or missing content map leaves hasContentConfig false.
                                val layoutBean = layoutJson?.toJavaObject(LayoutBean::class.java)
                                if (layoutBean?.content?.containsKey(elementName) == true) {
                                    hasContentConfig = true
                                }
                            }
                            var visible = View.VISIBLE
                            // Both checks must pass: a known theme id whose key is absent from the
                            // layout content still yields GONE.
                            if (!hasThemeConfig || !hasContentConfig) {
                                // 没有配置，则不展示该元素
                                visible = View.GONE
                            }
                            (fieldObj as View).visibility = visible
                        }
                    }
                }
            }
        }
    }

}
