package com.zenlanex.smart.gzlminiapp.widget.event

import androidx.lifecycle.MutableLiveData

/**
 * The widget dialog's events on ThingLiveBus: shown and unsupported carry the dialog's id, dismissed
 * the dialog's hash code.
 */
interface EventDefineOfGZLInnerWidgetEvent {
    fun showDialog(): MutableLiveData<Int>

    fun unSupport(): MutableLiveData<Int>

    fun dismissDialog(): MutableLiveData<Int>
}
