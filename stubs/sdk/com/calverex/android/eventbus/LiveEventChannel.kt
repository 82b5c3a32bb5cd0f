// Stand-in for the vendor live-data bus's event channel: an event that any thread can send, seen only by observers that were there when it was sent.
package com.calverex.android.eventbus

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.ConcurrentHashMap

class LiveEventChannel<T> : MutableLiveData<T>() {
    @Volatile
    private var sent = 0
    private val wrappers = ConcurrentHashMap<Observer<in T>, Observer<T>>()

    fun send(value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)
    }

    override fun setValue(value: T) {
        sent++
        super.setValue(value)
    }

    private fun wrap(observer: Observer<in T>): Observer<T> {
        val since = sent
        return Observer<T> { if (sent > since) observer.onChanged(it) }.also { wrappers[observer] = it }
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) = super.observe(owner, wrap(observer))

    override fun observeForever(observer: Observer<in T>) = super.observeForever(wrap(observer))

    override fun removeObserver(observer: Observer<in T>) {
        val wrapper: Observer<in T> = wrappers.remove(observer) ?: observer
        super.removeObserver(wrapper)
    }
}
