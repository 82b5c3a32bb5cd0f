// Stand-in for the vendor SDK's service lookup helpers: the service registered under an interface's name.
package com.calverex.smart.common.ktx

import com.calverex.smart.api.MicroContext
import kotlin.reflect.KClass

fun <T : Any> serviceOf(type: KClass<T>): T? = MicroContext.findServiceByInterface<T>(type.java.name)

inline fun <reified T : Any> serviceOf(): T? = serviceOf(T::class)

@JvmName("serviceOfClass")
fun <T : Any> KClass<T>.serviceOf(): T? = serviceOf(this)
