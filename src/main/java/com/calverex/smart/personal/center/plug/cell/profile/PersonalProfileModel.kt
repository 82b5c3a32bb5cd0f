/*
 * Model side of the profile medal flow: checkMedalInfo asks MedalBusiness for the summary. On
 * success it passes the bean to resultSuccess tagged WHAT_REFRESH, so the presenter's handler can
 * pick it up; failures are only logged.
 */
package com.calverex.smart.personal.center.plug.cell.profile

import android.content.Context
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.common.utils.SafeHandler
import com.calverex.smart.android.mvp.model.BaseModel
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.uibizcomponents.profilePicture.bean.MedalInfoBean

class PersonalProfileModel(context: Context, handler: SafeHandler) :
    BaseModel(context, handler), PersonalProfileContract.IModel {

    /**
     * Created lazily, so calling onDestroy before any check creates the business object just to
     * destroy it.
     */
    private val business: MedalBusiness by lazy { MedalBusiness() }

    override fun onDestroy() {
        business.onDestroy()
    }

    override fun checkMedalInfo() {
        business.getMedalInfo(object : Business.ResultListener<MedalInfoBean> {
            override fun onSuccess(response: BusinessResponse?, result: MedalInfoBean?, apiName: String?) {
                // The result may be null here; the presenter drops a null bean instead of updating
                // the view.
                resultSuccess(WHAT_REFRESH, result)
            }

            override fun onFailure(response: BusinessResponse?, result: MedalInfoBean?, apiName: String?) {
                L.e(TAG, "checkMedalInfo onFailure  error = ${response?.errorMsg},code = ${response?.errorCode}")
            }
        })
    }

    companion object {
        const val TAG = "PersonalProfileModel"
        const val WHAT_REFRESH = 0x24
    }
}
