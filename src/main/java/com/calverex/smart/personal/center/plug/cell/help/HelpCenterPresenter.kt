/*
 * Each checkRedDot call starts one feedback request, and only a successful answer touches the
 * stored flag and the view.
 */
package com.calverex.smart.personal.center.plug.cell.help

import android.content.Context
import com.calverex.smart.android.mvp.presenter.BasePresenter
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.personal.center.plug.RedDotBusiness

/** Asks the cloud whether the feedback has news, stores it as the flag the cell reads, and redraws the cell. */
class HelpCenterPresenter(context: Context, private val mView: HelpCenterContract.IView) :
    BasePresenter(context), HelpCenterContract.IPresenter {

    /**
     * Owned by this presenter and ended in its onDestroy.
     */
    private val business = RedDotBusiness()

    override fun checkRedDot() {
        business.feedbackWhetherNew(object : Business.ResultListener<Boolean?> {
            override fun onSuccess(bizResponse: BusinessResponse?, bizResult: Boolean?, apiName: String?) {
                // A null result counts as false, so the flag is true only when the cloud answers
                // true.
                ThingSecurityPreferenceGlobalUtil.set("message_feedback_new", bizResult == true)
                // The view is redrawn after the flag is stored, so it reads the new value.
                mView.updateRedDot()
            }

            // On failure the stored flag and the red dot stay as they were.
            override fun onFailure(bizResponse: BusinessResponse?, bizResult: Boolean?, apiName: String?) {
            }
        })
    }

    /**
     * The base presenter is torn down first, then the business.
     */
    override fun onDestroy() {
        super.onDestroy()
        business.onDestroy()
    }
}
