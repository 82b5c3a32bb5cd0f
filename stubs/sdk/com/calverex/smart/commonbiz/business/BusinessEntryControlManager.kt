// Stand-in for the vendor business-entry control: whether an entrance of a kind shows, as the cloud's record of hidden entrances says.
package com.calverex.smart.commonbiz.business

class BusinessEntryControlManager private constructor() {
    /** Shown unless the cloud hides this entrance (its mark) among those of its kind. */
    fun checkEntryShowByEntranceMark(type: BusinessEntryType, mark: String): Boolean = mark !in HIDDEN_ENTRANCES[type].orEmpty()

    companion object {
        /** The entrances the cloud hides, by kind: their marks (a mini-app card's is its widget code). */
        @JvmField
        val HIDDEN_ENTRANCES = mutableMapOf<BusinessEntryType, MutableSet<String>>()

        private val INSTANCE = BusinessEntryControlManager()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
