/*
 * Writes a one-entry tar.gz by hand into a temporary folder and hands it to
 * GZLWrapper.unTargzFile. The test checks that entries land under the target directory and that,
 * by default, an entry pointing outside it is refused. The TemporaryFolder rule removes the
 * archives and targets after each test.
 */
package com.jalrovan.miniapp

import com.jalrovan.AppTestRunner
import com.zenlanex.smart.gzlminiapp.smart_api.GZLWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.GZIPOutputStream

/** The container's tools adapter, reached through GZLWrapper as the mini-app package jobs call it. */
@RunWith(AppTestRunner::class)
class MiniAppAdapterTest {
    @get:Rule val folder = TemporaryFolder()

    /**
     * A minimal tar header: the name at offset 0, the size as 11 octal digits at offset 124 and
     * type flag '0' (regular file) at offset 156. The body follows, padded to one 512-byte block,
     * then two zero blocks that end the archive.
     */
    private fun tarGz(name: String, body: String): String {
        val bytes = ByteArrayOutputStream()
        GZIPOutputStream(bytes).use { out ->
            val header = ByteArray(512)
            name.toByteArray().copyInto(header)
            "%011o".format(body.length).toByteArray().copyInto(header, 124)
            header[156] = '0'.code.toByte()
            out.write(header)
            out.write(body.toByteArray().copyOf(512))
            out.write(ByteArray(1024))
        }
        return folder.newFile().apply { writeBytes(bytes.toByteArray()) }.path
    }

    @Test fun unpacksAPackageAndRefusesEntriesOutsideTheTarget() {
        val dest = folder.newFolder("pkg")
        assertTrue(GZLWrapper.unTargzFile(tarGz("app/index.js", "ok()"), dest.path))
        assertEquals("ok()", File(dest, "app/index.js").readText())

        // With the default third argument, the ../evil.js entry fails the whole unpack and nothing
        // appears beside the target. Passing false makes the same archive report success.
        assertFalse(GZLWrapper.unTargzFile(tarGz("../evil.js", "x"), dest.path))
        assertFalse(File(dest.parentFile, "evil.js").exists())
        assertTrue(GZLWrapper.unTargzFile(tarGz("../evil.js", "x"), dest.path, false))
    }
}
