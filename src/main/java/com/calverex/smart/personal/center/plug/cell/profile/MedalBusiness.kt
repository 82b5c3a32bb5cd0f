/*
 * Requests a medal summary from the server for the game code read from pack config, and hands the
 * parsed MedalInfoBean to the caller's listener. No request is sent unless getGameCode returns a
 * non-blank code.
 */
package com.calverex.smart.personal.center.plug.cell.profile

import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.ThingApiParams
import com.calverex.smart.thingpackconfig.PackConfig
import com.calverex.smart.uibizcomponents.profilePicture.bean.MedalInfoBean

internal class MedalBusiness : Business() {

    fun getMedalInfo(listener: ResultListener<MedalInfoBean>) {
        val gameCode = getGameCode()
        // When the gamecode is missing or blank, this returns silently and the listener is never
        // called, so callers get neither success nor failure.
        if (gameCode.isBlank()) return
        val params = ApiParams("m.ug.achievement.app.summary", "1.0").apply {
            putPostData("gameCode", gameCode)
            putPostData("limitCount", 3)
            setSessionRequire(true)
        }
        asyncRequest(params as ThingApiParams, MedalInfoBean::class.java, listener)
    }

    fun getGameCode(): String {
        val code = PackConfig.getString("gamecode", "")
        L.i("Business", "getGameCode  code=$code")
        return code
    }
}
