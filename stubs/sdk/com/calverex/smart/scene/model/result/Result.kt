// Stand-in for the vendor scene model's result type: the outcome of a use case or a load.
package com.calverex.smart.scene.model.result

sealed class Result<out R> {
    class Success<out T>(val data: T) : Result<T>()
    class Error(val exception: Exception) : Result<Nothing>()
    object Loading : Result<Nothing>()
}

/** Whether the result is a success that holds data. */
val Result<*>.succeeded: Boolean
    get() = this is Result.Success && data != null

/** The data of a success, else null. */
val <T> Result<T>.data: T?
    get() = (this as? Result.Success)?.data

/** The data of a success, else the fallback. */
fun <T> Result<T>.successOr(fallback: T): T = (this as? Result.Success)?.data ?: fallback
