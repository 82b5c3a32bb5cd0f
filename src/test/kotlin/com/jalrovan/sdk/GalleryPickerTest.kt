/*
 * Exercises the gallery picker against an in-memory content provider registered under the media
 * authority, which answers Bundle queries with the offset and limit carried in the platform's
 * paging arguments. The test stores 70 camera photos, one zero-size photo and one video, then
 * launches the picker for images and video and recreates it. It then waits for a first page of 60
 * items, picks two, and scrolls to load the rest. The picker's result intent must carry the picked
 * content URIs and their orientations, both in pick order.
 */
package com.jalrovan.sdk

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Looper
import android.provider.MediaStore
import android.widget.TextView
import androidx.core.content.contentValuesOf
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import com.calverex.smart.gallery.GalleryPickerAct
import com.calverex.smart.gallery.R
import com.jalrovan.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The gallery picker over a media store that pages its rows as the platform's does. */
@RunWith(AppTestRunner::class)
class GalleryPickerTest {
    /**
     * Keeps all rows in one in-memory SQLite table shaped like the media store's files table.
     * Every URI maps to that table, so images and video share it.
     */
    class MediaStoreFake : ContentProvider() {
        private lateinit var db: SQLiteDatabase

        override fun onCreate(): Boolean {
            // A null path makes SQLite keep the database in memory only.
            db = SQLiteDatabase.create(null)
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, media_type INT, orientation INT DEFAULT 0, width INT DEFAULT 0, height INT DEFAULT 0, duration INT DEFAULT 0, _size INT, _data TEXT, mime_type TEXT, date_added INT, bucket_id TEXT, bucket_display_name TEXT)")
            return true
        }

        /**
         * Reads the selection, its arguments, the sort order and the paging values from the query
         * Bundle, and turns offset and limit into SQLite's "offset,limit" form, so offset 60 with
         * limit 60 becomes "60,60". It throws when no Bundle is passed.
         */
        override fun query(uri: Uri, projection: Array<String>?, args: Bundle?, signal: CancellationSignal?): Cursor =
            db.query("files", projection, args!!.getString("android:query-arg-sql-selection"), args.getStringArray("android:query-arg-sql-selection-args"),
                null, null, args.getString("android:query-arg-sql-sort-order"), "${args.getInt("android:query-arg-offset")},${args.getInt("android:query-arg-limit")}")

        /**
         * The plain form returns every matching row with no paging.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor =
            db.query("files", projection, selection, selectionArgs, null, null, sortOrder)

        /**
         * Returns the given URI unchanged rather than one for the new row; the row ids themselves
         * run from 1 upward in insert order.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = uri.also { db.insert("files", null, values) }
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0
    }

    /**
     * Drains the main looper and checks the condition up to 500 times with 10 ms pauses, about
     * five seconds in all, because rows load off the main thread; it fails the test if the
     * condition never holds.
     */
    private fun idleUntil(condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not met")
    }

    @Test fun pickerListsTheMediaPageByPageAndReturnsThePickedImages() {
        val media = Robolectric.setupContentProvider(MediaStoreFake::class.java, "media")
        val files = MediaStore.Files.getContentUri("external")
        // Row i + 1 stores the photo for index i, with date_added i and an orientation cycling 0,
        // 90, 180, 270. So row 70 (i = 69) has 69 % 4 * 90 = 90, and row 69 (i = 68) has 0.
        for (i in 0 until 70) media.insert(files, contentValuesOf("media_type" to 1, "orientation" to i % 4 * 90, "_size" to 100,
            "_data" to "/sdcard/DCIM/p$i.jpg", "mime_type" to "image/jpeg", "date_added" to i, "bucket_id" to "cam", "bucket_display_name" to "Camera"))
        // With these two rows the provider holds 72 rows, while the full grid is expected to reach
        // 71 items.
        media.insert(files, contentValuesOf("media_type" to 1, "_size" to 0, "_data" to "/sdcard/empty.jpg", "mime_type" to "image/jpeg", "date_added" to 99))
        media.insert(files, contentValuesOf("media_type" to 3, "duration" to 5000, "_size" to 900, "_data" to "/sdcard/v.mp4", "mime_type" to "video/mp4", "date_added" to 100))

        val intent = Intent(RuntimeEnvironment.getApplication(), GalleryPickerAct::class.java).putExtra("isShowImage", true).putExtra("isShowVideo", true)
        // Launched for a result so the picked images can be read back from the scenario.
        val scenario = ActivityScenario.launchActivityForResult<GalleryPickerAct>(intent)
        lateinit var page: GalleryPickerAct
        // Recreated, the page still shows one gallery.
        scenario.recreate()
        scenario.onActivity { page = it }
        // After recreation the container must hold one fragment, not a second one laid over the
        // restored one.
        assertEquals(1, page.supportFragmentManager.fragments.count { it.id == R.id.gallery_container })
        val grid = page.findViewById<RecyclerView>(R.id.gallery_rv)
        // The first page stops at 60 items, and the remaining rows load only after a scroll to its
        // end.
        idleUntil { grid.adapter!!.itemCount == 60 }
        // Clicks the check marks at positions 1 and 2; the result below shows these are the rows
        // with ids 70 and 69.
        for (position in 1..2) grid.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<android.view.View>(R.id.img_check).performClick()
        assertEquals("Confirm(2)", page.findViewById<TextView>(R.id.pick_confirm_btn).text)
        grid.scrollToPosition(59)
        // Scrolling to the last loaded item asks for the next page, after which all 71 items are
        // listed.
        idleUntil { grid.adapter!!.itemCount == 71 }

        page.findViewById<TextView>(R.id.pick_confirm_btn).performClick()
        val result = scenario.result.resultData
        // Picked images come back as media store image URIs built from the row ids, in pick order,
        // and the orientations follow the same order.
        assertEquals(listOf("content://media/external/images/media/70", "content://media/external/images/media/69"), result.getStringArrayListExtra("pickImgs"))
        assertEquals(listOf(90, 0), result.getIntegerArrayListExtra("orientations"))
    }
}
