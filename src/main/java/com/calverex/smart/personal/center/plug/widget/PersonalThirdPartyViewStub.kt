/*
 * Acts as the "thirdParty" component root and chooses which IThirdPartyView implementation backs
 * it. ApiFacade receives two factory callbacks, the plain creator and the style-numbered one. Its
 * value becomes the delegate the base class works through.
 */
package com.calverex.smart.personal.center.plug.widget

import android.content.Context
import android.util.AttributeSet
import com.calverex.smart.uibizcomponents.UiBizComponentsStyle
import com.calverex.smart.uibizcomponents.external.ApiFacade
import com.calverex.smart.uibizcomponents.external.ComponentBaseRoot
import com.calverex.smart.uicomponents.thirdparty.api.IThirdPartyView
import com.calverex.smart.uicomponents.thirdparty.bean.ThirdPartyFeatureBean

/**
 * stub
 */
class PersonalThirdPartyViewStub @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ComponentBaseRoot<IThirdPartyView>(context, attrs, defStyleAttr, NAME) {

    init {
        delegate = ApiFacade(
            context,
            attrComponentN,
            IThirdPartyView::class, { c, a, d -> makeNativeImplCreator(c, a, d) }) { c, a, d, n ->
            makeNativeImplCreatorV1(c, a, d, n)
        }.value
    }

    override fun makeNativeImplCreator(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ): IThirdPartyView {
        return PersonalThirdPartyView(context, attrs, defStyleAttr)
    }

    override fun makeNativeImplCreatorV1(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int, cmpSpecificNo: Int?
    ): IThirdPartyView? {
        // Style numbers 6 and 1 both get the card-style PersonalThirdPartyView6. Any other number,
        // or null, gets PersonalThirdPartyView built with that number converted to a style.
        return when (cmpSpecificNo) {
            UiBizComponentsStyle.STYLE_6.no,UiBizComponentsStyle.STYLE_1.no -> PersonalThirdPartyView6(
                context, attrs, defStyleAttr
            )

            else -> PersonalThirdPartyView(
                context, attrs, defStyleAttr, cmpSpecificNo.toUiBizComponentsStyle()
            )
        }
    }

    companion object {

        private const val NAME = "thirdParty"

        /**
         * Feature defaults are looked up under the same name passed to the base class, and the
         * lambda supplies an empty ThirdPartyFeatureBean.
         */
        val FEATURE = UiComponentHelper.getFeature(
            NAME, ThirdPartyFeatureBean::class.java
        ) { ThirdPartyFeatureBean() }
    }
}
