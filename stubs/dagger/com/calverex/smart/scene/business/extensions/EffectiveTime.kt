// Stand-in for the vendor scene module's effective-period text: scenes here carry no period, so each is effective all day.
package com.calverex.smart.scene.business.extensions

import android.content.Context
import com.calverex.smart.scene.model.NormalScene

fun NormalScene.effectiveTime(context: Context): String = "All day"
