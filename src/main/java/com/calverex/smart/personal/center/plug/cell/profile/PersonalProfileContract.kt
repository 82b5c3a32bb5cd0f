package com.calverex.smart.personal.center.plug.cell.profile

import com.calverex.smart.uibizcomponents.profilePicture.bean.MedalInfoBean

/** The head cell's medals: the view shows them, the presenter and model load them from the cloud. */
interface PersonalProfileContract {
    interface IView {
        fun updateMedalInfo(medalInfoBean: MedalInfoBean)
    }

    interface IPresenter {
        fun checkMedalInfo()

        fun onDestroy()
    }

    interface IModel {
        fun checkMedalInfo()

        fun onDestroy()
    }
}
