/*
 * Acts as the layout-facing root of the profile picture component, registering under
 * "profilePicture" and passing view work to a delegate obtained from ApiFacade. The facade
 * receives both factory methods as references. makeNativeImplCreator builds the default
 * PersonalProfileView. The V1 factory builds PersonalProfileView6 only for the style 6 number and
 * otherwise defers to the base class.
 */
package com.calverex.smart.personal.center.plug.widget

import android.content.Context
import android.util.AttributeSet
import com.calverex.smart.uibizcomponents.UiBizComponentsStyle
import com.calverex.smart.uibizcomponents.external.ApiFacade
import com.calverex.smart.uibizcomponents.external.ComponentBaseRoot
import com.calverex.smart.uibizcomponents.profilePicture.api.IProfilePictureView
import com.calverex.smart.uibizcomponents.profilePicture.bean.ProfilePictureFeatureBean

internal class PersonalProfileViewStub @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ComponentBaseRoot<IProfilePictureView>(
    context,
    attrs,
    defStyleAttr,
    NAME
) {

    companion object {
        private const val NAME = "profilePicture"

        /**
         * Looks the feature bean up by component name and class; the lambda supplies a freshly
         * built default ProfilePictureFeatureBean to the helper.
         */
        val FEATURE = UiComponentHelper.getFeature(
            NAME,
            ProfilePictureFeatureBean::class.java
        ) { ProfilePictureFeatureBean() }
    }

    init {
        val profilePictureApi = ApiFacade<IProfilePictureView>(
            context,
            this.attrComponentN,
            IProfilePictureView::class,
            ::makeNativeImplCreator,
            ::makeNativeImplCreatorV1
        )
        // The facade's value is installed as delegate during construction, using attrComponentN
        // from the base class.
        setDelegate(profilePictureApi.value)
    }

    override fun makeNativeImplCreator(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ): IProfilePictureView {
        return PersonalProfileView(context, attrs, defStyleAttr)
    }

    override fun makeNativeImplCreatorV1(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        cmpSpecificNo: Int?
    ): IProfilePictureView? {
        // A null cmpSpecificNo never equals the style number, so it falls through to the base
        // implementation.
        return if (cmpSpecificNo == UiBizComponentsStyle.STYLE_6.no) {
            PersonalProfileView6(context, attrs, defStyleAttr)
        } else {
            super.makeNativeImplCreatorV1(context, attrs, defStyleAttr, cmpSpecificNo)
        }
    }
}
