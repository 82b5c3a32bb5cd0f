/*
 * Loads one page at a time of images and videos from the MediaStore files table on a background
 * thread and hands the result to a callback on the main thread. Each loadPage call takes a new
 * generation number, and the worker checks that number and the cancel flag before querying, after
 * querying, for each row, before posting and inside the posted runnable, so a stale or cancelled
 * request never reaches the callback. getQueryString picks the selection from the image/video
 * flags and bucket id, QueryUtil supplies the matching arguments, and queryWithPagination passes
 * limit and offset through a query Bundle.
 */
package com.calverex.smart.gallery.fragment.loader;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.calverex.smart.gallery.bean.GalleryBean;
import com.calverex.smart.gallery.util.QueryUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class GalleryLoader {
    /**
     * The Files table on the external volume holds images and videos together, so one query can
     * return both kinds.
     */
    private static final Uri QUERY_URI = MediaStore.Files.getContentUri("external");
    private static final String ORDER_BY = "date_added DESC";
    /**
     * Images of any type, or videos of one mime type shorter than a bound; zero-size rows are
     * excluded. The array from QueryUtil fills the placeholders in order, so it must match this
     * string.
     */
    private static final String SELECTION_ALL =
            "(media_type=? OR (media_type=? AND mime_type=? AND duration<?)) AND _size>0";
    private static final String SELECTION_ALBUM_FOR_SINGLE_MEDIA_TYPE =
            "(media_type=? OR (media_type=? AND mime_type=? AND duration<?)) AND _size>0 AND bucket_id=?";
    private static final String SELECTION_JUST_IMAGE = "media_type=? AND _size>0";
    private static final String SELECTION_JUST_IMAGE_WITH_BUCKET_ID =
            "media_type=? AND _size>0 AND bucket_id=?";
    private static final String SELECTION_JUST_VIDEO =
            "media_type=? AND mime_type=? AND duration<? AND _size>0";
    private static final String SELECTION_JUST_VIDEO_WITH_BUCKET_ID =
            "media_type=? AND mime_type=? AND duration<? AND _size>0 AND bucket_id=?";
    /**
     * parseCursor looks columns up by name, so it does not rely on these positions.
     */
    private static final String[] PROJECTION = {
            MediaStore.Files.FileColumns._ID, // 0
            MediaStore.Files.FileColumns.MEDIA_TYPE, // 1
            MediaStore.Files.FileColumns.ORIENTATION, // 2
            MediaStore.Files.FileColumns.WIDTH, // 3
            MediaStore.Files.FileColumns.HEIGHT, // 4
            MediaStore.Files.FileColumns.DURATION, // 5
            MediaStore.Files.FileColumns.SIZE, // 6
            MediaStore.Files.FileColumns.DATA, // 7
            MediaStore.Files.FileColumns.MIME_TYPE // 8
    };

    /**
     * Called on the main thread; hasMore is true when the query returned a full page.
     */
    public interface LoadCallback {
        void onLoadComplete(List<GalleryBean> galleryBeans, boolean hasMore);
    }

    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Each request takes the next value, and a worker whose value is no longer current drops its
     * result.
     */
    private final AtomicInteger mGeneration = new AtomicInteger(0);
    /**
     * Set only by cancel and never cleared here, so after cancel every later loadPage returns
     * early.
     */
    private final AtomicBoolean mCancelled = new AtomicBoolean(false);

    private final String mBuckId;
    private final ArrayList<String> mImageSelectedTypes;
    private final int mVideoMaxLength;
    private final Boolean mIsShowImage;
    private final Boolean mIsShowVideo;

    public GalleryLoader(Context context, String buckId, ArrayList<String> imgCategoryTypes,
                         int videoMaxLength, Boolean isShowImage, Boolean isShowVideo) {
        // The worker threads hold only the application context, not the context passed in.
        mContext = context.getApplicationContext();
        mBuckId = buckId;
        mImageSelectedTypes = imgCategoryTypes;
        mVideoMaxLength = videoMaxLength;
        mIsShowImage = isShowImage;
        mIsShowVideo = isShowVideo;
    }

    public void loadPage(int offset, int limit, LoadCallback callback) {
        // Incremented before the thread starts, so a later call invalidates this one even if this
        // thread has not run yet.
        int generation = mGeneration.incrementAndGet();
        new Thread(() -> {
            if (mCancelled.get() || mGeneration.get() != generation) return;

            String queryString = getQueryString(mBuckId, mImageSelectedTypes, mIsShowImage, mIsShowVideo);
            String[] args = QueryUtil.getSelectionAlbumArgsForeMediaType(
                    mIsShowImage, mIsShowVideo, mBuckId, mImageSelectedTypes, mVideoMaxLength * 1000);

            Cursor cursor = queryWithPagination(queryString, args, offset, limit);
            // A request that went stale during the query still has to close its cursor.
            if (cursor == null || mCancelled.get() || mGeneration.get() != generation) {
                if (cursor != null) cursor.close();
                return;
            }

            // Taken before parsing because parseCursor closes the cursor and drops non-.mp4
            // videos: with limit 30, 30 rows and 2 dropped videos give 28 beans, but hasMore stays
            // true.
            int rowCount = cursor.getCount();
            List<GalleryBean> beans = parseCursor(cursor, generation);
            boolean hasMore = rowCount >= limit;

            if (mGeneration.get() == generation && !mCancelled.get()) {
                mMainHandler.post(() -> {
                    // Checked again because cancel or reset can run between post and execution.
                    if (mGeneration.get() == generation && !mCancelled.get()) {
                        callback.onLoadComplete(beans, hasMore);
                    }
                });
            }
        }).start();
    }

    /**
     * The keys are the Bundle query-argument names the ContentResolver understands; offset 60 with
     * limit 30 returns rows 61 to 90 in newest-first order.
     */
    private Cursor queryWithPagination(String queryString, String[] args, int offset, int limit) {
        ContentResolver cr = mContext.getContentResolver();

        Bundle bundle = new Bundle();
        bundle.putString("android:query-arg-sql-selection", queryString);
        bundle.putStringArray("android:query-arg-sql-selection-args", args);
        bundle.putString("android:query-arg-sql-sort-order",
                MediaStore.Files.FileColumns.DATE_ADDED + " DESC");
        bundle.putInt("android:query-arg-limit", limit);
        bundle.putInt("android:query-arg-offset", offset);
        return cr.query(QUERY_URI, PROJECTION, bundle, null);
    }

    private List<GalleryBean> parseCursor(Cursor cursor, int generation) {
        List<GalleryBean> beans = new ArrayList<>();
        // The finally block closes the cursor whether the loop ends, breaks on a stale generation
        // or throws.
        try {
            while (cursor.moveToNext()) {
                if (mCancelled.get() || mGeneration.get() != generation) break;

                GalleryBean galleryBean = new GalleryBean();
                galleryBean.setId(cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID)));
                galleryBean.setMediaType(cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns.MEDIA_TYPE)));
                galleryBean.setOrientation(cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns.ORIENTATION)));
                galleryBean.setWidth(cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns.WIDTH)));
                galleryBean.setHeight(cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns.HEIGHT)));
                galleryBean.setDuration(cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns.DURATION)));
                galleryBean.setSize(cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE)));

                if (galleryBean.getMediaType() == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
                    Uri videoUri = Uri.parse(cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)));
                    galleryBean.setVideoUri(videoUri);
                    // The video is skipped after its Uri is set, so a non-.mp4 bean is simply
                    // discarded.
                    if (!videoUri.getPath().endsWith(".mp4")) continue;
                } else {
                    // Images get a content Uri built from their row id instead of a file path.
                    galleryBean.setImgUri(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, galleryBean.getId()));
                }
                beans.add(galleryBean);
            }
        } finally {
            cursor.close();
        }
        return beans;
    }

    /**
     * The flag is set first, then the generation is bumped, then runnables already queued on this
     * loader's own handler are removed.
     */
    public void cancel() {
        mCancelled.set(true);
        mGeneration.incrementAndGet();
        mMainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Invalidates in-flight requests without setting the cancel flag, so later loadPage calls
     * still run.
     */
    public void reset() {
        mGeneration.incrementAndGet();
    }

    private static String getQueryString(String buckId, ArrayList<String> imgCategoryTypes,
                                         Boolean isShowImage, Boolean isShowVideo) {
        String result = null;
        // The flags are unboxed here, so neither may be null. When both are false, the else branch
        // treats it the same as both true.
        if (isShowImage && !isShowVideo) {
            // A bucket id of "-1" or an empty one means all albums, e.g. image-only with "-1"
            // gives SELECTION_JUST_IMAGE.
            if ("-1".equals(buckId) || TextUtils.isEmpty(buckId)) {
                result = SELECTION_JUST_IMAGE;
            } else {
                result = SELECTION_JUST_IMAGE_WITH_BUCKET_ID;
            }
        } else if (!isShowImage && isShowVideo) {
            if ("-1".equals(buckId) || TextUtils.isEmpty(buckId)) {
                result = SELECTION_JUST_VIDEO;
            } else {
                result = SELECTION_JUST_VIDEO_WITH_BUCKET_ID;
            }
        } else {
            if ("-1".equals(buckId) || TextUtils.isEmpty(buckId)) {
                result = SELECTION_ALL;
            } else {
                result = SELECTION_ALBUM_FOR_SINGLE_MEDIA_TYPE;
            }
        }
        // Adds one media_type placeholder and a list sized to the number of category types, built
        // by QueryUtil.genQueryHolder.
        if (imgCategoryTypes != null && imgCategoryTypes.size() != 0) {
            result += String.format(" AND (media_type=? OR mime_type IN (%s))",
                    QueryUtil.genQueryHolder(imgCategoryTypes.size()));
        }
        return result;
    }
}
