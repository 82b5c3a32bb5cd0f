/*
 * Receives the relation id and name when it changes.
 */
package com.zenlanex.smart.gzlminiapp.smart_api.adapter

interface OnRelationChangeListener {
    fun onRelationChanged(relationId: Long, relationName: String?)
}
