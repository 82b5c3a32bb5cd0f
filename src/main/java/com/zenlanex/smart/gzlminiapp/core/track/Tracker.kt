/*
 * Forms a tree of trackers in which each node holds typed attributes, looks up missing ones from
 * its ancestors, and passes every attribute change down to itself and all its descendants.
 * Children are created on demand, one per class, through a constructor that takes the parent
 * tracker, and are kept until the tree is destroyed. One clock is shared across the tree; it is
 * created on first request and stored as an attribute of the root. Destroying a node destroys its
 * children first and then runs its own cleanup hook, only once.
 */
package com.zenlanex.smart.gzlminiapp.core.track

import com.zenlanex.smart.gzlminiapp.core.api.utils.Loggable
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.LogType
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

abstract class Tracker(
    val parent: Tracker? = null
) : Loggable {

    /**
     * A value here hides the same key in any ancestor.
     */
    private val attributes = ConcurrentHashMap<AttributeKey<*>, Any>()
    /**
     * Guarded by synchronizing on the map itself; holds at most one child per class.
     */
    private val children = LinkedHashMap<Class<*>, Tracker>()
    private val destroyed = AtomicBoolean(false)

    /**
     * Each typed overload stores the value and notifies only when it differs, by equals, from the
     * previous local value, so setting 5 twice notifies once. A value inherited from a parent does
     * not count as the old value.
     */
    fun setAttribute(key: BooleanAttributeKey, value: Boolean) {
        val old = attributes[key]
        attributes[key] = value
        if (old != value) {
            notifyAttributeChanged(key, old, value)
        }
    }

    fun setAttribute(key: IntAttributeKey, value: Int) {
        val old = attributes[key]
        attributes[key] = value
        if (old != value) {
            notifyAttributeChanged(key, old, value)
        }
    }

    fun setAttribute(key: LongAttributeKey, value: Long) {
        val old = attributes[key]
        attributes[key] = value
        if (old != value) {
            notifyAttributeChanged(key, old, value)
        }
    }

    fun setAttribute(key: FloatAttributeKey, value: Float) {
        val old = attributes[key]
        attributes[key] = value
        if (old != value) {
            notifyAttributeChanged(key, old, value)
        }
    }

    fun setAttribute(key: DoubleAttributeKey, value: Double) {
        val old = attributes[key]
        attributes[key] = value
        if (old != value) {
            notifyAttributeChanged(key, old, value)
        }
    }

    fun setAttribute(key: StringAttributeKey, value: String) {
        val old = attributes[key]
        attributes[key] = value
        if (old != value) {
            notifyAttributeChanged(key, old, value)
        }
    }

    fun setAttribute(key: ObjectAttributeKey, value: Any) {
        val old = attributes[key]
        attributes[key] = value
        if (old != value) {
            notifyAttributeChanged(key, old, value)
        }
    }

    private fun <T : Any> setAttribute(key: AttributeKey<T>, value: T) {
        val old = attributes[key]
        attributes[key] = value
        if (old != value) {
            notifyAttributeChanged(key, old, value)
        }
    }

    /**
     * Dispatches to the typed getter for the key's subtype; object keys use the generic form
     * without a class argument.
     */
    fun getAttribute(key: AttributeKey<*>): Any? {
        return when (key) {
            is BooleanAttributeKey -> getAttribute(key)
            is IntAttributeKey -> getAttribute(key)
            is LongAttributeKey -> getAttribute(key)
            is FloatAttributeKey -> getAttribute(key)
            is DoubleAttributeKey -> getAttribute(key)
            is StringAttributeKey -> getAttribute(key)
            is ObjectAttributeKey -> getAttribute(key)
        }
    }

    fun getAttribute(key: BooleanAttributeKey): Boolean? {
        // A local value wins; otherwise the lookup climbs the parent chain until a value is found
        // or the root returns null.
        return (attributes[key] ?: parent?.getAttribute(key)) as Boolean?
    }

    fun getAttribute(key: IntAttributeKey): Int? {
        return (attributes[key] ?: parent?.getAttribute(key)) as Int?
    }

    fun getAttribute(key: LongAttributeKey): Long? {
        return (attributes[key] ?: parent?.getAttribute(key)) as Long?
    }

    fun getAttribute(key: FloatAttributeKey): Float? {
        return (attributes[key] ?: parent?.getAttribute(key)) as Float?
    }

    fun getAttribute(key: DoubleAttributeKey): Double? {
        return (attributes[key] ?: parent?.getAttribute(key)) as Double?
    }

    fun getAttribute(key: StringAttributeKey): String? {
        return (attributes[key] ?: parent?.getAttribute(key)) as String?
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getAttribute(key: ObjectAttributeKey, clazz: Class<T>): T? {
        // The cast is unchecked, so a value of another type fails only where the caller uses it.
        return (attributes[key] ?: parent?.getAttribute(key, clazz)) as T?
    }

    fun <T> getAttribute(key: ObjectAttributeKey): T? {
        return (attributes[key] ?: parent?.getAttribute<T>(key)) as? T
    }

    fun removeAttribute(key: AttributeKey<*>) {
        // Removal sends no change notification and may expose an ancestor's value for the key.
        attributes.remove(key)
    }

    /**
     * This tracker's own hook runs first, then each child recursively under the children lock, so
     * the whole subtree sees the change depth first.
     */
    private fun notifyAttributeChanged(key: AttributeKey<*>, oldValue: Any?, newValue: Any?) {
        onAttributeChanged(key, oldValue, newValue)
        synchronized(children) {
            children.values.forEach { child ->
                child.notifyAttributeChanged(key, oldValue, newValue)
            }
        }
    }

    protected open fun onAttributeChanged(key: AttributeKey<*>, oldValue: Any?, newValue: Any?) {
        // 默认不处理
    }

    fun getClock(): TrackClock {
        // Asks the parent first, so every tracker in a tree ends up with the root's clock.
        parent?.getClock()?.let { return it }
        return getRootClock()
    }

    private fun getRootClock(): TrackClock {
        val key = ATTRIBUTE_CLOCK
        // The read without the lock is the fast path; the second read under the lock stops two
        // threads from creating two clocks. Storing the clock also notifies children of the clock
        // key.
        return getAttribute(key) ?: synchronized(this) {
            getAttribute(key) ?: createClock().also { setAttribute(key, it) }
        }
    }

    /**
     * Only the root's override takes effect, since trackers below the root take their parent's
     * clock.
     */
    protected open fun createClock(): TrackClock {
        return ElapsedTimeClock()
    }

    protected fun <T> obtainChildTracker(clazz: Class<T>): T? {
        // Returns null after destroy so that no child is added to a tree being torn down.
        if (destroyed.get()) return null
        return with(children) {
            // Fast path: one locked read returns an existing child without building a new one.
            synchronized(children) { children[clazz] }?.let { return@with clazz.cast(it) }
            synchronized(children) {
                // Checked again under the lock because destroy may have cleared the map since the
                // first check.
                if (destroyed.get()) return null
                val tracker = children[clazz]
                if (tracker == null) {
                    try {
                        // The class must declare a constructor taking exactly a Tracker. A missing
                        // or throwing constructor is logged and yields null, and nothing is
                        // cached, so the next call tries again.
                        val constructor = clazz.getDeclaredConstructor(Tracker::class.java)
                        val child = constructor.newInstance(this@Tracker) as Tracker
                        children[clazz] = child
                        return clazz.cast(child)
                    } catch (e: Exception) {
                        if (isEnabled(LogType.E)) {
                            logE(e, "Create child tracker error")
                        }
                    }
                    return null
                } else {
                    return clazz.cast(tracker)
                }
            }
        }
    }

    protected inline fun <reified T : Tracker> obtainChildTracker(): T? {
        return obtainChildTracker(T::class.java)
    }

    protected open fun onDestroy() {
        // 默认不处理
    }

    fun destroy() {
        // compareAndSet makes teardown run once even if destroy is called again or from several
        // threads.
        if (destroyed.compareAndSet(false, true)) {
            // Copies and clears the map under the lock, then destroys the children outside it so
            // their hooks do not run while the lock is held.
            val snapshot = synchronized(children) {
                val list = children.values.toList()
                children.clear()
                list
            }
            snapshot.forEach { it.destroy() }
            // Runs after all children are destroyed, so a parent's cleanup comes after its
            // children's.
            onDestroy()
        }
    }

    companion object {
        private val ATTRIBUTE_CLOCK = ObjectAttributeKey("clock")
    }

}
