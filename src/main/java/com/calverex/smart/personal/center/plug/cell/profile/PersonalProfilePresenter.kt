/*
 * Connects the profile view to PersonalProfileModel: checkMedalInfo is forwarded to the model. The
 * model's answer comes back as a WHAT_REFRESH message on the shared mHandler and is then handed to
 * the view.
 */
package com.calverex.smart.personal.center.plug.cell.profile

import android.content.Context
import android.os.Message
import com.calverex.smart.android.mvp.bean.Result
import com.calverex.smart.android.mvp.presenter.BasePresenter
import com.calverex.smart.uibizcomponents.profilePicture.bean.MedalInfoBean

class PersonalProfilePresenter(
    context: Context,
    private val mView: PersonalProfileContract.IView,
) : BasePresenter(context), PersonalProfileContract.IPresenter {

    private val mModel = PersonalProfileModel(context, mHandler)

    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == PersonalProfileModel.WHAT_REFRESH) {
            // The cast assumes msg.obj is a Result wrapping the bean; only a non-null bean reaches
            // updateMedalInfo.
            val result = msg.obj as Result
            val medalInfo = result.obj as MedalInfoBean?
            if (medalInfo != null) {
                mView.updateMedalInfo(medalInfo)
            }
        }
        return super.handleMessage(msg)
    }

    override fun checkMedalInfo() {
        mModel.checkMedalInfo()
    }

    override fun onDestroy() {
        super.onDestroy()
        mModel.onDestroy()
    }
}
