// Stand-in for the vendor's outside customer-service helper (an AI help desk, not rebuilt): logs the calls.
package com.calverex.smart.homepage.aihelper

import com.calverex.smart.android.common.utils.L

object AiHelper {
    @JvmStatic
    fun syncInfo() = L.i("AiHelper", "syncInfo")

    @JvmStatic
    fun enterAIHelpPage() = L.i("AiHelper", "enterAIHelpPage")
}
