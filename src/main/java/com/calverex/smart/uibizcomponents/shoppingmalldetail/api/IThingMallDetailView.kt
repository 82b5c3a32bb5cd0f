package com.calverex.smart.uibizcomponents.shoppingmalldetail.api

import android.view.View

/** A mall product's detail card: the view and the describer that fills it. */
interface IThingMallDetailView {
    var describer: IThingMallDetailDescriber?

    var view: View
}
