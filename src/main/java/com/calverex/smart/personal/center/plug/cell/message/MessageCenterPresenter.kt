/*
 * Passes refresh requests on to the model, which answers through the presenter's handler; a
 * WHAT_REFRESH message makes the view redraw its red dot.
 */
package com.calverex.smart.personal.center.plug.cell.message

import android.content.Context
import android.os.Message
import com.calverex.smart.android.mvp.presenter.BasePresenter

class MessageCenterPresenter(context: Context, private val mView: MessageCenterContract.IView) :
    BasePresenter(context), MessageCenterContract.IPresenter {

    /**
     * The model gets mHandler, so its messages come back through handleMessage.
     */
    private val mModel = MessageCenterModel(context, mHandler)

    override fun updateRedDot() {
        mModel.updateRedDot()
    }

    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == MessageCenterModel.WHAT_REFRESH) mView.updateRedDot()
        // Every message, refresh or not, still reaches the base handler.
        return super.handleMessage(msg)
    }

    override fun onDestroy() {
        super.onDestroy()
        mModel.onDestroy()
    }
}
