package com.zenlanex.smart.gzlminiapp.script.runtime.bridge

import com.zenlanex.smart.gzlminiapp.core.api.utils.GZLLog
import java.lang.reflect.Method
import java.util.concurrent.ConcurrentHashMap

/**
 * Infer the fully-qualified RN plugin class name from a bare `nativeName` and
 * a `methodName`.
 *
 * Candidates are `<prefix>.<nativeName lowercased>.<nativeName>` for each
 * registered prefix; a candidate is accepted when the class loads and has a
 * public method named `methodName` annotated with `@ReactMethod`.
 */
object RNClassNameResolver {

    /**
     * Registered FQCN prefixes, probed in order. Registered prefixes are
     * prepended so they are tried before the default entries.
     */
    private val prefixes = mutableListOf(
        "com.calverex.smart.rnplugin",
        "com.thing.smart.rnplugin"
    )

    /** Result cache keyed by `v2#nativeName#methodName`. */
    private val cache = ConcurrentHashMap<String, String>()

    /**
     * Register an additional prefix to probe first.
     *
     * Prefix is inserted at the head of the list so a more specific entry
     * wins over the built-in defaults.
     */
    fun registerPrefix(prefix: String) {
        if (prefix.isBlank()) return
        synchronized(prefixes) {
            // Duplicates are ignored; the most recently registered prefix is probed first.
            if (prefix !in prefixes) prefixes.add(0, prefix)
        }
    }

    /**
     * Try to infer the full class name for the given [nativeName] + [methodName]
     * pair. Returns the FQCN on success, or null when no match is found.
     *
     * A candidate only matches when it declares a public `@ReactMethod`
     * named [methodName]. Both hits and misses are cached.
     */
    fun resolve(nativeName: String?, methodName: String?): String? {
        if (nativeName.isNullOrBlank() || methodName.isNullOrBlank()) return null
        // Caller already handed over a FQCN → trust it.
        if (nativeName.contains('.')) return nativeName

        // Misses are cached too, so a prefix registered after a miss is not probed for that same
        // nativeName and methodName pair.
        val cacheKey = "v2#$nativeName#$methodName"
        cache[cacheKey]?.let { cached ->
            return if (cached == NEGATIVE_SENTINEL) null else cached
        }

        val reactMethodCls = ensureReactMethodAnnotation()
        if (reactMethodCls == null) {
            GZLLog.w(TAG, "ReactMethod annotation not on classpath, cannot infer $nativeName")
            // Without the annotation class nothing can match, so the pair is cached as a miss.
            cache[cacheKey] = NEGATIVE_SENTINEL
            return null
        }

        // Example: nativeName "DeviceManager" with the first default prefix gives
        // "com.calverex.smart.rnplugin.devicemanager.DeviceManager".
        val pkgSuffix = nativeName.lowercase()
        // Snapshot under lock for safe iteration
        val snapshot = synchronized(prefixes) { prefixes.toList() }
        for (prefix in snapshot) {
            val fqcn = "$prefix.$pkgSuffix.$nativeName"
            // A class that cannot be loaded just moves on to the next prefix.
            val cls = tryLoadClass(fqcn) ?: continue
            if (findReactMethod(cls, methodName, reactMethodCls) != null) {
                cache[cacheKey] = fqcn
                GZLLog.d(TAG, "resolved $nativeName#$methodName -> $fqcn")
                return fqcn
            }
            GZLLog.d(TAG, "$fqcn loaded but @ReactMethod $methodName not found, skip")
        }
        cache[cacheKey] = NEGATIVE_SENTINEL
        return null
    }

    private fun ensureReactMethodAnnotation(): Class<out Annotation>? {
        // Fast path: already loaded
        reactMethodAnnotation?.let { return it }
        // Only try once per JVM lifetime
        if (reactMethodLookupTried) return null
        synchronized(this) {
            if (reactMethodAnnotation != null) return reactMethodAnnotation
            if (reactMethodLookupTried) return null
            // Marked tried before loading, so a failed load is never retried.
            reactMethodLookupTried = true
            return try {
                @Suppress("UNCHECKED_CAST")
                val clazz = Class.forName(REACT_METHOD_FQCN) as Class<out Annotation>
                reactMethodAnnotation = clazz
                clazz
            } catch (e: ClassNotFoundException) {
                null
            } catch (t: Throwable) {
                GZLLog.w(TAG, "loadClass ReactMethod failed: ${t.message}")
                null
            }
        }
    }

    private fun tryLoadClass(fqcn: String): Class<*>? {
        return try {
            Class.forName(fqcn)
        } catch (e: ClassNotFoundException) {
            null
        } catch (t: Throwable) {
            GZLLog.w(TAG, "loadClass($fqcn) failed: ${t.message}")
            null
        }
    }

    private fun findReactMethod(
        clazz: Class<*>,
        methodName: String,
        annotation: Class<out Annotation>
    ): Method? {
        return try {
            // Class.methods includes public methods inherited from superclasses and interfaces.
            clazz.methods.firstOrNull { m ->
                m.name == methodName && m.isAnnotationPresent(annotation)
            }
        } catch (t: Throwable) {
            GZLLog.w(TAG, "reflect methods on ${clazz.name} failed: ${t.message}")
            null
        }
    }

    private const val TAG = "RNClassNameResolver"
    private const val REACT_METHOD_FQCN = "com.facebook.react.bridge.ReactMethod"
    /**
     * Stored for misses because ConcurrentHashMap cannot hold null values.
     */
    private const val NEGATIVE_SENTINEL = "@@RN_FQCN_NOT_FOUND@@"

    /**
     * Volatile because the fast path reads these fields outside the lock.
     */
    @Volatile private var reactMethodAnnotation: Class<out Annotation>? = null
    @Volatile private var reactMethodLookupTried = false
}
