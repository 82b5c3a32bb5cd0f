package com.calverex.smart.personal.center.plug.cell.toolbar.setting

/** The toolbar's settings entry: the view shows the red dot, the presenter and model check the home's firmware. */
interface ToolbarSettingContract {
    interface IView {
        fun updateSettingRedDotStatus(show: Boolean)
    }

    interface IPresenter {
        fun checkFirmwareUpdate()

        fun onDestroy()
    }

    interface IModel {
        fun checkFirmwareUpdate()

        fun onDestroy()
    }
}
