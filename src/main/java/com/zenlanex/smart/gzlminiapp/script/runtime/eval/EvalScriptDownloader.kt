/*
 * Fetches script text synchronously from an http, https or file URL and decodes it as UTF-8; any
 * other scheme is rejected. Both sources go through one bounded reader, so content over
 * MAX_SCRIPT_BYTES fails with an IOException instead of being cut off.
 */
package com.zenlanex.smart.gzlminiapp.script.runtime.eval

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL

/**
 * Downloads or loads script code synchronously.
 */
object EvalScriptDownloader {

    /**
     * This is the same 1,048,576-byte limit the V8 engine applies to script size.
     */
    const val MAX_SCRIPT_BYTES: Int = 1024 * 1024

    private const val CONNECT_TIMEOUT_MS = 15_000
    private const val READ_TIMEOUT_MS = 30_000

    @Throws(IOException::class)
    fun downloadScript(urlString: String): String {
        val trimmed = urlString.trim()
        if (trimmed.isEmpty()) {
            throw IOException("scriptURL is empty")
        }
        val url = URL(trimmed)
        val scheme = url.protocol.lowercase()
        return when (scheme) {
            "http", "https" -> downloadHttpScript(url)
            "file" -> readLocalFileScript(trimmed)
            else -> throw IOException("unsupported URL scheme: $scheme")
        }
    }

    private fun downloadHttpScript(url: URL): String {
        val connection = url.openConnection() as HttpURLConnection
        connection.connectTimeout = CONNECT_TIMEOUT_MS
        connection.readTimeout = READ_TIMEOUT_MS
        connection.instanceFollowRedirects = true
        connection.requestMethod = "GET"
        connection.setRequestProperty("Accept", "text/plain, application/javascript, */*")
        try {
            val code = connection.responseCode
            // Any status outside 2xx fails before the body is read, including a redirect that was
            // not followed.
            if (code !in 200..299) {
                throw IOException("HTTP $code for script URL")
            }
            return readBodyWithLimit(connection.inputStream, MAX_SCRIPT_BYTES)
        } finally {
            // The connection is dropped on both the success path and the failure path.
            connection.disconnect()
        }
    }

    private fun readLocalFileScript(urlString: String): String {
        val file = try {
            // canonicalFile resolves ".." segments before the existence checks. A malformed or
            // non-file URI is rethrown as an IOException.
            File(URI(urlString)).canonicalFile
        } catch (e: Exception) {
            throw IOException("invalid file URL", e)
        }
        if (!file.exists()) {
            throw IOException("script file does not exist: ${file.path}")
        }
        if (!file.isFile) {
            throw IOException("script file is not a regular file: ${file.path}")
        }
        // use closes the stream even when the size limit throws.
        file.inputStream().use { input ->
            return readBodyWithLimit(input, MAX_SCRIPT_BYTES)
        }
    }

    private fun readBodyWithLimit(input: InputStream, maxBytes: Int): String {
        val buffer = ByteArray(8192)
        val out = ByteArrayOutputStream()
        var total = 0
        while (true) {
            val n = input.read(buffer)
            if (n <= 0) break
            total += n
            // The running total is checked before writing. Exactly 1,048,576 bytes passes, while
            // 1,048,577 bytes fails on the chunk that crosses the limit.
            if (total > maxBytes) {
                throw IOException("script exceeds max size ($maxBytes bytes)")
            }
            out.write(buffer, 0, n)
        }
        // Decoding the whole array at once keeps a multi-byte character intact when it is split
        // across two reads.
        return out.toByteArray().toString(Charsets.UTF_8)
    }
}
