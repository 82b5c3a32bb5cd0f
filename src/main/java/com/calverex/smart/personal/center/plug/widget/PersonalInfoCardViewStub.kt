/*
 * Builds the personal info card by choosing a concrete IThingPersonalInfoCardConfig implementation
 * and handing it to the base class as the delegate. The style number read from the layout
 * attributes goes to ApiFacade together with references to both creator methods.
 * makeNativeImplCreator always yields PersonalInfoCardView. makeNativeImplCreatorV1 picks a view
 * by component number. The companion builds a shared FEATURE from the component name.
 */
package com.calverex.smart.personal.center.plug.widget

import android.content.Context
import android.util.AttributeSet
import com.calverex.smart.uibizcomponents.UiBizComponentsStyle
import com.calverex.smart.uibizcomponents.external.ApiFacade
import com.calverex.smart.uibizcomponents.external.ComponentBaseRoot
import com.calverex.smart.uibizcomponents.personalinfocard.api.IThingPersonalInfoCardConfig
import com.calverex.smart.uibizcomponents.personalinfocard.bean.ThingPersonalCardFeatureBean

class PersonalInfoCardViewStub @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ComponentBaseRoot<IThingPersonalInfoCardConfig>(context, attrs, defStyleAttr, NAME) {

    init {
        val styleNo = getAttrComponentN()
        // The value from ApiFacade is cast to the config interface, so a value of any other type
        // throws ClassCastException here, before setDelegate runs.
        val ins = ApiFacade<IThingPersonalInfoCardConfig>(
            context,
            styleNo,
            IThingPersonalInfoCardConfig::class,
            this::makeNativeImplCreator,
            this::makeNativeImplCreatorV1
        ).value as IThingPersonalInfoCardConfig
        setDelegate(ins)
    }

    override fun makeNativeImplCreator(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ): IThingPersonalInfoCardConfig {
        return PersonalInfoCardView(context, attrs, defStyleAttr)
    }

    override fun makeNativeImplCreatorV1(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        cmpSpecificNo: Int?
    ): IThingPersonalInfoCardConfig {
        // Only STYLE_6 maps to PersonalInfoCardView6; every other number, including null, falls
        // through to the base class choice.
        return when (cmpSpecificNo) {
            UiBizComponentsStyle.STYLE_6.no -> {
                PersonalInfoCardView6(context, attrs, defStyleAttr)
            }
            else -> {
                super.makeNativeImplCreatorV1(context, attrs, defStyleAttr, cmpSpecificNo)
            }
        }
    }
    companion object {
        /**
         * The same name is passed to the base constructor and to UiComponentHelper.getFeature, so
         * the two stay tied to one component key.
         */
        private const val NAME = "personalInfo"
        val FEATURE = UiComponentHelper.getFeature(
            NAME,
            ThingPersonalCardFeatureBean::class.java,
        ) { PersonalInfoCardView6.FEATURE }
    }
}
