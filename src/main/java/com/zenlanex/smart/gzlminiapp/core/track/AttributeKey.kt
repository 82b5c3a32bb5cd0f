/*
 * Typed names for tracker attributes: each subclass ties a name string to the one value type it
 * holds.
 */
package com.zenlanex.smart.gzlminiapp.core.track

/** A tracker attribute's name, typed by the value it holds. */
sealed class AttributeKey<T : Any>(val key: String)

class BooleanAttributeKey(key: String) : AttributeKey<Boolean>(key)

class IntAttributeKey(key: String) : AttributeKey<Int>(key)

class LongAttributeKey(key: String) : AttributeKey<Long>(key)

class FloatAttributeKey(key: String) : AttributeKey<Float>(key)

class DoubleAttributeKey(key: String) : AttributeKey<Double>(key)

class StringAttributeKey(key: String) : AttributeKey<String>(key)

/**
 * Any value type, for attributes that no narrower key fits.
 */
class ObjectAttributeKey(key: String) : AttributeKey<Any>(key)
