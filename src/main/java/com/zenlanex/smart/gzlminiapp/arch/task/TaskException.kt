package com.zenlanex.smart.gzlminiapp.arch.task

/** A task that could not finish. */
class TaskException(message: String, cause: Throwable? = null) : Exception(message, cause)
