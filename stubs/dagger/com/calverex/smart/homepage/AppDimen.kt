// Stand-in for the vendor home page's dimension lookup in the application's resources.
package com.calverex.smart.homepage

import com.calverex.smart.api.MicroContext

fun getAppDimen(id: Int): Int = MicroContext.getApplication().resources.getDimensionPixelSize(id)
