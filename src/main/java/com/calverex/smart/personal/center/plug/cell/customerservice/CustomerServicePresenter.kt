/*
 * Connects the customer service cell to its model: red dot requests pass straight to the model,
 * which is built with this presenter's handler.
 */
package com.calverex.smart.personal.center.plug.cell.customerservice

import android.content.Context
import android.os.Message
import com.calverex.smart.android.mvp.presenter.BasePresenter

class CustomerServicePresenter(context: Context, private val mView: CustomerServiceContract.IView) :
    BasePresenter(context), CustomerServiceContract.IPresenter {

    private val mModel: CustomerServiceModel

    init {
        mModel = CustomerServiceModel(context, mHandler)
    }

    override fun updateRedDot() {
        mModel.updateRedDot()
    }

    override fun handleMessage(msg: Message): Boolean {
        when(msg.what) {
            // The message only makes the view re-read the stored flag, and its payload is not used
            // here.
            CustomerServiceModel.WHAT_REFRESH -> mView.updateRedDot()
        }
        return super.handleMessage(msg)
    }

    override fun onDestroy() {
        super.onDestroy()
        mModel.onDestroy()
    }
}
