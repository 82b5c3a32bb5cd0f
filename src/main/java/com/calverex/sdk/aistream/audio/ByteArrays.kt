package com.calverex.sdk.aistream.audio

/** Whether a byte buffer is missing or holds no bytes. */
fun ByteArray?.isNullOrEmpty(): Boolean = this == null || isEmpty()
