package com.calverex.smart.personal.center.plug.cell.help

import android.content.Context
import com.calverex.smart.android.mvp.presenter.BasePresenter

/** The feedback dot is the stored "message_feedback_new" flag: a check redraws the cell from it. */
class HelpCenterPresenter(context: Context, private val mView: HelpCenterContract.IView) :
    BasePresenter(context), HelpCenterContract.IPresenter {

    override fun checkRedDot() {
        mView.updateRedDot()
    }
}
