/*
 * Converts any value into a tree of plain values and hands it to V8ObjectUtils.getV8Result.
 * Strings, booleans, chars, numbers and enums pass through, BigDecimal becomes a double, arrays
 * and collections become ArrayLists, maps become LinkedHashMaps, and other objects become maps
 * built from their public fields and bean getters. Every container and object goes through
 * normalizeContainer, which holds it in an identity set only while its own children are converted.
 * A value met again on that path yields SKIP_VALUE, which its parent drops, so cycles are cut
 * while shared, non-cyclic references are converted each time.
 */
package com.zenlanex.smart.gzlminiapp.core.utils

import com.thing.smart.v8.V8
import com.thing.smart.v8.utils.V8ObjectUtils
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.math.BigDecimal
import java.util.Collections
import java.util.IdentityHashMap

object V8ObjectConverter {

    /**
     * 将对象规范化后转换为 V8 结果
     */
    @JvmStatic
    fun createJsObjectInternal(v8: V8, result: Any): Any {
        // 转换对象到 普通Map/List
        val plainObject = result.normalize()

        // 交给 V8ObjectUtils 生成 V8 结果并返回
        return V8ObjectUtils.getV8Result(v8, plainObject)
    }

    fun Any.normalize(): Any {
        // A new identity set per top-level call means no state carries over between conversions;
        // the root is never skipped because the set starts empty.
        return normalizeInternal(this, createVisitingSet())
    }

    // 递归处理逻辑
    private fun normalizeInternal(
        value: Any,
        visiting: MutableSet<Any>
    ): Any {
        // Enums must match before the final branch, otherwise they would be reflected into maps of
        // their getters; for example BigDecimal("1.5") becomes 1.5.
        return when {
            // BigDecimal 转 double
            value is BigDecimal -> value.toDouble()

            // 基础类型 与 枚举 直接放行
            isPrimitive(value) -> value
            isEnum(value) -> value

            // 处理数组、集合与 Map
            value.javaClass.isArray ->
                normalizeArray(value, visiting)
            // Null elements keep their slot, but a skipped element is removed, so later items
            // shift: a list holding [a, itself, b] becomes [a', b'].
            value is Collection<*> ->
                normalizeContainer(value, visiting) {
                    ArrayList<Any?>().apply {
                        for (e in value) {
                            if (e == null) {
                                add(null)
                            } else {
                                val normalized = normalizeInternal(e, visiting)
                                if (normalized !== SKIP_VALUE) {
                                    add(normalized)
                                }
                            }
                        }
                    }
                }
            // Keys are copied unchanged and never normalized; only an entry whose value closes a
            // cycle is left out.
            value is Map<*, *> ->
                normalizeContainer(value, visiting) {
                    LinkedHashMap<Any?, Any?>().apply {
                        for ((k, v) in value) {
                            if (v == null) {
                                put(k, null)
                            } else {
                                val normalized = normalizeInternal(v, visiting)
                                if (normalized !== SKIP_VALUE) {
                                    put(k, normalized)
                                }
                            }
                        }
                    }
                }
            else ->
                normalizeObject(value, visiting)
        }
    }

    /**
     * Number subclasses other than BigDecimal, such as BigInteger, pass through unconverted.
     */
    private fun isPrimitive(v: Any): Boolean =
        v is String ||
                v is Boolean ||
                v is Char ||
                (v is Number && v !is BigDecimal)

    private fun isEnum(v: Any): Boolean =
        v is Enum<*>

    // 只跟踪递归自引用的对象, 不跟踪重复引用
    private fun createVisitingSet(): MutableSet<Any> =
        Collections.newSetFromMap(IdentityHashMap())

    // 用于标记需要跳过的值
    private object SKIP_VALUE

    /**
     * Reflective Array access handles both object and primitive arrays, boxing primitive elements
     * one at a time.
     */
    private fun normalizeArray(
        value: Any,
        visiting: MutableSet<Any>
    ): Any = normalizeContainer(value, visiting) {
        ArrayList<Any?>().apply {
            val len = java.lang.reflect.Array.getLength(value)
            for (i in 0 until len) {
                val item = java.lang.reflect.Array.get(value, i)
                if (item == null) {
                    add(null)
                } else {
                    val normalized = normalizeInternal(item, visiting)
                    if (normalized !== SKIP_VALUE) {
                        add(normalized)
                    }
                }
            }
        }
    }

    /**
     * The unchecked cast lets the SKIP_VALUE marker travel back through any result type; callers
     * test it by identity.
     */
    @Suppress("UNCHECKED_CAST")
    private inline fun <T> normalizeContainer(
        value: Any,
        visiting: MutableSet<Any>,
        block: () -> T
    ): T {
        // add fails only when this exact instance is already an ancestor on the current path.
        if (!visiting.add(value))
            return SKIP_VALUE as T
        try {
            return block()
        } finally {
            // Removal in finally keeps the set limited to the current path even when block throws.
            visiting.remove(value)
        }
    }

    private fun normalizeObject(
        value: Any,
        visiting: MutableSet<Any>
    ): Any = normalizeContainer(value, visiting) {
        LinkedHashMap<String, Any?>().apply {
            val cls: Class<*> = value.javaClass

            // 公共字段
            for (f in cls.declaredFields) {
                // Only public instance fields declared on this exact class are read; inherited fields
                // appear only through public getters.
                if (!Modifier.isPublic(f.modifiers) || Modifier.isStatic(f.modifiers)) continue
                // Unlike getters below, an exception from reading a field is not caught and ends
                // the whole conversion.
                val v = f.get(value)
                if (v == null) {
                    put(f.name, null)
                } else {
                    val normalized = normalizeInternal(v, visiting)
                    if (normalized !== SKIP_VALUE) {
                        put(f.name, normalized)
                    }
                }
            }

            // Bean getters
            for (m in cls.methods) {
                // cls.methods includes inherited public methods, so a getter named like a field
                // replaces that field's value while keeping its earlier map position; any
                // exception from invoking or converting leaves that property out.
                try {
                    val prop = getBeanPropertyName(m) ?: continue
                    val v = m.invoke(value)
                    if (v == null) {
                        put(prop, null)
                    } else {
                        val normalized = normalizeInternal(v, visiting)
                        if (normalized !== SKIP_VALUE) {
                            put(prop, normalized)
                        }
                    }
                } catch (_: Exception) {
                    // 忽略无法调用的方法
                }
            }
        }
    }

    /**
     * Accepts only public, non-static, parameterless, non-void methods, so setters and helpers
     * with arguments are never invoked.
     */
    private fun getBeanPropertyName(method: Method): String? {
        if (!Modifier.isPublic(method.modifiers)) return null
        if (Modifier.isStatic(method.modifiers)) return null
        if (method.parameterTypes.isNotEmpty()) return null
        if (method.returnType == Void.TYPE) return null

        val name = method.name

        // Any return type is allowed here; getName gives "name", while "get" alone and getClass
        // are rejected.
        if (name.startsWith("get") && name.length > 3 && name != "getClass") {
            return decapitalizeBeanProperty(name.substring(3))
        }
        // isActive returning an int is ignored, but returning boolean or Boolean gives "active".
        if (name.startsWith("is") && name.length > 2) {
            // is* 必须返回 boolean / Boolean 返回值
            if (method.returnType == Boolean::class.javaPrimitiveType ||
                method.returnType == Boolean::class.javaObjectType
            ) {
                return decapitalizeBeanProperty(name.substring(2))
            }
        }
        return null
    }

    private fun decapitalizeBeanProperty(name: String): String {
        if (name.isEmpty()) return name
        // 前两个字母都是大写，就不要小写第一个字母
        if (name.length > 1 && Character.isUpperCase(name[0]) && Character.isUpperCase(name[1])) {
            return name
        }

        val chars = name.toCharArray()
        chars[0] = Character.toLowerCase(chars[0])
        return String(chars)
    }
}
