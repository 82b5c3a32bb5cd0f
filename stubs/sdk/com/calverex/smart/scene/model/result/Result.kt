// Stand-in for the vendor scene model's result type: the outcome of a use case or a load.
package com.calverex.smart.scene.model.result

sealed class Result<out R> {
    class Success<out T>(val data: T) : Result<T>()
    class Error(val exception: Exception) : Result<Nothing>()
    object Loading : Result<Nothing>()
}
