package com.calverex.smart.uibizcomponents.basecontainer

/** A size string's form: a plain value, `@Min(v)`, `@Max(v)` or `@Range(min,max)`. */
enum class SizeMode { EXACTLY, MIN, MAX, RANGE }
