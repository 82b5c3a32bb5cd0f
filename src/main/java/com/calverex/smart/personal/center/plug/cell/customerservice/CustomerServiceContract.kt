/*
 * Red-dot contract of the customer-service cell: view, presenter and model refresh it, and the
 * latter two end with onDestroy.
 */
package com.calverex.smart.personal.center.plug.cell.customerservice

interface CustomerServiceContract {
    interface IView {
        fun updateRedDot()
    }

    interface IPresenter {
        fun updateRedDot()

        fun onDestroy()
    }

    interface IModel {
        fun updateRedDot()

        fun onDestroy()
    }
}
