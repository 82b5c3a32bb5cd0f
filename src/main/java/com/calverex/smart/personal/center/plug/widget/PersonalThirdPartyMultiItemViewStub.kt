/*
 * Chooses which concrete item view backs the IThirdPartyMultiBView component. During init it
 * builds an ApiFacade from the component attribute and both creator methods, and installs the
 * resulting view as the delegate. The creators send style numbers either to
 * PersonalThirdPartyMultiItemView6 or to the style-aware PersonalThirdPartyMultiItemView.
 */
package com.calverex.smart.personal.center.plug.widget

import android.content.Context
import android.util.AttributeSet
import com.calverex.smart.uibizcomponents.UiBizComponentsStyle
import com.calverex.smart.uibizcomponents.external.ApiFacade
import com.calverex.smart.uibizcomponents.external.ComponentBaseRoot
import com.calverex.smart.uicomponents.thirdpartymultib.api.IThirdPartyMultiBView
import com.calverex.smart.uicomponents.thirdpartymultib.bean.ThirdPartyMultiBViewFeatureBean

/**
 * PersonalThirdPartyMultiItemViewStub
 */
class PersonalThirdPartyMultiItemViewStub @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ComponentBaseRoot<IThirdPartyMultiBView>(
    context,
    attrs,
    defStyleAttr,
    "thirdPartyMultiB"
) {
    /**
     * Init
     *
     */
    init {
        // ApiFacade receives attrComponentN and both creators as function references, and whatever
        // its value yields becomes the delegate.
        setDelegate(ApiFacade(
            this.context,
            attrComponentN,
            IThirdPartyMultiBView::class,
            this::makeNativeImplCreator,
            this::makeNativeImplCreatorV1
        ).value)
    }

    /**
     * Make native impl creator
     *
     * @param attrs
     * @param defStyle
     * @return
     */
    override fun makeNativeImplCreator(context: Context, attrs: AttributeSet?, defStyle: Int): IThirdPartyMultiBView {
        // No style is passed, so uiStyle is null and initUIParams clears the card background.
        return PersonalThirdPartyMultiItemView(context, attrs, defStyle)
    }

    /**
     * Make native impl creator v1
     *
     * @param attrs
     * @param defStyle
     * @param specificComponentNo
     * @return
     */
    override fun makeNativeImplCreatorV1(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int,
        specificComponentNo: Int?
    ): IThirdPartyMultiBView {
        // The STYLE_6 and STYLE_1 numbers share PersonalThirdPartyMultiItemView6. Any other
        // number, null included, is converted with toUiBizComponentsStyle and passed on. For
        // example, STYLE_3's number gives a filled card with a radius if the conversion maps it
        // back to STYLE_3.
        return when (specificComponentNo) {
            UiBizComponentsStyle.STYLE_6.no,
            UiBizComponentsStyle.STYLE_1.no -> PersonalThirdPartyMultiItemView6(context, attrs, defStyle)
            else -> {
                PersonalThirdPartyMultiItemView(context, attrs, defStyle, specificComponentNo.toUiBizComponentsStyle())
            }
        }
    }

    /**
     * Companion
     *
     */
    companion object {
        /**
         * This is the same string passed to ComponentBaseRoot, so the two must stay equal.
         */
        private const val NAME = "thirdPartyMultiB"

        /**
         * The feature is looked up by NAME and bean class, with a lambda that yields the
         * deprecated PersonalThirdPartyMultiItemView.FEATURE.
         */
        val FEATURE =
            UiComponentHelper.getFeature(
                NAME,
                ThirdPartyMultiBViewFeatureBean::class.java
            ) { PersonalThirdPartyMultiItemView.FEATURE }
    }
}
