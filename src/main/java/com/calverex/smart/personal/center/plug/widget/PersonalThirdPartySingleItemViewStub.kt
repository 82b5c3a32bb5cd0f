/*
 * Supplies the component root registered under the name "thirdPartySingleB", whose delegate
 * implementing IThirdPartySingleBView is resolved once in init through ApiFacade. The resolution
 * is given two factory references: makeNativeImplCreator always builds the plain item view, while
 * makeNativeImplCreatorV1 also receives an optional style number and picks a concrete view from
 * it.
 */
package com.calverex.smart.personal.center.plug.widget

import android.content.Context
import android.util.AttributeSet
import com.calverex.smart.uibizcomponents.UiBizComponentsStyle
import com.calverex.smart.uibizcomponents.external.ApiFacade
import com.calverex.smart.uibizcomponents.external.ComponentBaseRoot
import com.calverex.smart.uicomponents.thirdpartysingleb.api.IThirdPartySingleBView
import com.calverex.smart.uicomponents.thirdpartysingleb.bean.ThirdPartySingleBViewFeatureBean

class PersonalThirdPartySingleItemViewStub @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ComponentBaseRoot<IThirdPartySingleBView>(context, attrs, defStyleAttr, NAME) {
    init {
        // ApiFacade receives both creator references; this stub itself only stores the resolved
        // value as the delegate.
        delegate = ApiFacade(
            context, attrComponentN, IThirdPartySingleBView::class, ::makeNativeImplCreator,::makeNativeImplCreatorV1
        ).value
    }

    override fun makeNativeImplCreator(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ): IThirdPartySingleBView {
        return PersonalThirdPartySingleItemView(context, attrs, defStyleAttr)
    }

    override fun makeNativeImplCreatorV1(context: Context, attr: AttributeSet?, defStyleAttr: Int,cmpSpecificNo: Int?): IThirdPartySingleBView? {
        // Style numbers 6 and 1 share the View6 layout. Any other number, including a null
        // cmpSpecificNo, falls through to the general view with the number converted to a style.
        if (cmpSpecificNo == UiBizComponentsStyle.STYLE_6.no || cmpSpecificNo == UiBizComponentsStyle.STYLE_1.no) {
            return PersonalThirdPartySingleItemView6(context, attr, defStyleAttr)
        }
        return PersonalThirdPartySingleItemView(context,attr,defStyleAttr, uiStyle = cmpSpecificNo.toUiBizComponentsStyle())
    }

    companion object {
        private const val NAME: String = "thirdPartySingleB"

        /**
         * Uses the same key as NAME, with a lambda that supplies a fresh default bean.
         */
        val FEATURE: ThirdPartySingleBViewFeatureBean =UiComponentHelper.getFeature(
            "thirdPartySingleB",
            ThirdPartySingleBViewFeatureBean::class.java,
            { ThirdPartySingleBViewFeatureBean() }
        )
    }
}
