package com.zenlanex.smart.gzlminiapp.arch.task

import java.util.concurrent.ConcurrentHashMap

/**
 * Holds the values a launch's tasks read and write, by name, and runs the tasks one after the
 * other: each starts once the one before it has completed. An error or a cancel stops the run.
 */
class TaskContainer {
    val values: MutableMap<String, Any> = ConcurrentHashMap()

    fun put(name: String, value: Any?): TaskContainer {
        if (value != null) values[name] = value
        return this
    }

    interface Listener {
        fun onComplete(container: TaskContainer)

        fun onError(task: Task<*>, error: Throwable)

        fun onCanceled(task: Task<*>)
    }

    fun run(tasks: List<(TaskContainer) -> Task<*>>, listener: Listener) {
        if (tasks.isEmpty()) {
            listener.onComplete(this)
            return
        }
        val task = tasks.first()(this)
        task.execute { result ->
            when {
                result == null -> listener.onCanceled(task)
                result.isFailure -> listener.onError(task, result.exceptionOrNull()!!)
                else -> run(tasks.drop(1), listener)
            }
        }
    }
}
