package com.zenlanex.smart.gzlminiapp.arch.task

import kotlin.properties.PropertyDelegateProvider
import kotlin.properties.ReadOnlyProperty

/**
 * One step of a [TaskContainer]'s graph. Its inputs are the container's values of the same names,
 * and its result is kept under the name of its output, if it declares one. A task ends once: the
 * first notify call counts, later ones are ignored.
 */
abstract class Task<T>(val container: TaskContainer) {
    private var outputName: String? = null
    private var listener: ((Result<T>?) -> Unit)? = null

    inner class Input<V>(private val name: String, private val required: Boolean) {
        @Suppress("UNCHECKED_CAST")
        fun getOrNull(): V? = container.values[name] as V?

        fun getOrThrow(): V = getOrNull() ?: throw TaskException("${this@Task.javaClass.simpleName}: input $name is missing")
    }

    inner class Output<V>(val name: String)

    protected fun <V> requiredInput() = PropertyDelegateProvider<Task<T>, ReadOnlyProperty<Task<T>, Input<V>>> { _, property ->
        val input = Input<V>(property.name, true)
        ReadOnlyProperty { _, _ -> input }
    }

    protected fun <V> output() = PropertyDelegateProvider<Task<T>, ReadOnlyProperty<Task<T>, Output<V>>> { _, property ->
        outputName = property.name
        val output = Output<V>(property.name)
        ReadOnlyProperty { _, _ -> output }
    }

    protected abstract fun onExecute()

    /** Runs the task; [onEnd] gets its result, its error, or null when it was canceled. */
    internal fun execute(onEnd: (Result<T>?) -> Unit) {
        listener = onEnd
        try {
            onExecute()
        } catch (e: Exception) {
            notifyError(e)
        }
    }

    protected fun notifyComplete(value: T) {
        outputName?.let { name -> value?.let { container.values[name] = it } }
        end(Result.success(value))
    }

    protected fun notifyError(error: Throwable) = end(Result.failure(error))

    protected fun notifyCanceled() = end(null)

    private fun end(result: Result<T>?) {
        val onEnd = synchronized(this) { listener.also { listener = null } } ?: return
        onEnd(result)
    }
}
