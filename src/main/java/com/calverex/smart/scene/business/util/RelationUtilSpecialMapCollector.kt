package com.calverex.smart.scene.business.util

import com.calverex.smart.android.common.utils.L
import kotlinx.coroutines.flow.FlowCollector

/** Forwards the first element (the relation id) of each relation pair to the downstream collector. */
class RelationUtilSpecialMapCollector<T>(private val collector: FlowCollector<Any?>) :
    FlowCollector<T> {
        override suspend fun emit(value: T) {
            // A non-Pair value throws ClassCastException here, and a non-Number first element
            // throws at the log line, before anything is emitted.
            value as Pair<*, *>
            L.d("SceneRelationUtil", "relationPair 2 relationId: ${(value.first as Number).toLong()}")
            collector.emit(value.first)
        }
    }
