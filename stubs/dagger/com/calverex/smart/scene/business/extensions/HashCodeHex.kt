// Stand-in for the vendor scene module's identity-hash formatting used in logs.
package com.calverex.smart.scene.business.extensions

fun Any?.hashCodeHexStr(): String = Integer.toHexString(System.identityHashCode(this))

@JvmName("hashCodeHexStrOf")
fun hashCodeHexStr(any: Any?): String = any.hashCodeHexStr()
