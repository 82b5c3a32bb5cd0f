package com.zenlanex.smart.gzlminiapp.core.utils

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** The pages a mini app's launch has opened, the last one in front. */
class MiniAppStackUtil private constructor() {
    val pages: MutableList<String> = CopyOnWriteArrayList()

    /** The page before the one in front, or "" when there is none. */
    fun getPreviousPage(): String = pages.getOrNull(pages.size - 2).orEmpty()

    companion object {
        private val stacks = ConcurrentHashMap<String, MiniAppStackUtil>()

        @JvmStatic
        fun instance(miniAppId: String?, extraId: String?): MiniAppStackUtil =
            stacks.getOrPut("${miniAppId.orEmpty()}|${extraId.orEmpty()}") { MiniAppStackUtil() }
    }
}
