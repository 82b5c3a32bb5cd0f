/*
 * Shows one album's images and videos in a grid, taking them from GalleryLoader one page of
 * PAGE_SIZE rows at a time. onCreateView builds the loader from the arguments and asks for the
 * first page. Binding the last item asks for the next page, while mLoading and mHasMore allow only
 * one request at a time and stop requests at the end. Image checks go through the shared
 * GalleryPickManager, and video taps go through VideoPickManager. getAlbumData queries the media
 * store on its own thread and posts the albums to the main thread.
 */
package com.calverex.smart.gallery.fragment;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.gallery.R;
import com.calverex.smart.gallery.bean.AlbumBean;
import com.calverex.smart.gallery.bean.GalleryBean;
import com.calverex.smart.gallery.fragment.loader.GalleryLoader;
import com.calverex.smart.gallery.fragment.manager.GalleryPickManager;
import com.calverex.smart.gallery.fragment.manager.VideoPickManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The grid of an album's images and videos, loaded page by page; an image is picked by its check, a video by a tap. */
public class GalleryFragment extends Fragment {
    static final int PAGE_SIZE = 60;

    public interface AlbumDataCallback {
        void onAlbumData(List<AlbumBean> albums);
    }

    private final List<GalleryBean> mItems = new ArrayList<>();
    private GalleryLoader mLoader;
    private boolean mHasMore = true;
    /** Rows read so far: a dropped row is still passed over, so this may exceed the items shown. */
    private int mOffset;
    /**
     * Set while a page is in flight, so binding the last item again cannot request the same offset
     * twice.
     */
    private boolean mLoading;
    private RecyclerView mRecyclerView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        View root = inflater.inflate(R.layout.gallery_list_ly, container, false);
        mRecyclerView = root.findViewById(R.id.gallery_rv);
        mRecyclerView.setLayoutManager(new GridLayoutManager(requireContext(), args.getInt("span_count", 4)));
        mRecyclerView.setAdapter(new Adapter());
        // When arguments are missing, the bucket id is "-1", the video limit is 100000 and both
        // show flags are false.
        mLoader = new GalleryLoader(requireContext(), args.getString("bundle_bucket_id", "-1"),
            args.getStringArrayList("bundle_image_type_select_list"), args.getInt("videoMaxLength", 100000),
            args.getBoolean("isShowImage"), args.getBoolean("isShowVideo"));
        loadMore();
        return root;
    }

    private void loadMore() {
        if (mLoading || !mHasMore) return;
        mLoading = true;
        mLoader.loadPage(mOffset, PAGE_SIZE, (beans, hasMore) -> {
            mLoading = false;
            // The offset advances by the full page, not by beans.size(). For example, a page of 60
            // rows yielding 55 items still moves it from 0 to 60.
            mOffset += PAGE_SIZE;
            mHasMore = hasMore;
            int start = mItems.size();
            mItems.addAll(beans);
            // After onDestroyView the items are still appended; only the notification is skipped.
            if (mRecyclerView != null) mRecyclerView.getAdapter().notifyItemRangeInserted(start, beans.size());
        });
    }

    /** The albums that hold images or videos, newest first, each with its item count; on the main thread. */
    public void getAlbumData(AlbumDataCallback callback) {
        android.content.Context context = requireContext().getApplicationContext();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Map<String, int[]> counts = new LinkedHashMap<>();
            Map<String, AlbumBean> albums = new LinkedHashMap<>();
            String[] projection = {MediaStore.Files.FileColumns._ID, "bucket_id", "bucket_display_name"};
            // Matches both media types with a non-zero size; the two placeholders take the type
            // codes below.
            String selection = MediaStore.Files.FileColumns.MEDIA_TYPE + " IN (?,?) AND _size>0";
            String[] selectionArgs = {String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE), String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)};
            try (Cursor cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"), projection,
                selection, selectionArgs, MediaStore.Files.FileColumns.DATE_ADDED + " DESC")) {
                while (cursor != null && cursor.moveToNext()) {
                    String bucketId = cursor.getString(1);
                    // A one-element array serves as each bucket's counter. For example, three rows
                    // of bucket A leave counts[A][0] at 3.
                    counts.computeIfAbsent(bucketId, id -> new int[1])[0]++;
                    // Only a bucket's first row creates its album; the count is left at 0 here and
                    // filled in below.
                    if (!albums.containsKey(bucketId)) {
                        Uri cover = Uri.withAppendedPath(MediaStore.Files.getContentUri("external"), cursor.getString(0));
                        albums.put(bucketId, new AlbumBean(bucketId, cursor.getString(2), 0, cover));
                    }
                }
            }
            List<AlbumBean> result = new ArrayList<>();
            for (AlbumBean album : albums.values()) {
                // AlbumBean's fields are final, so each album is rebuilt with its count. Both maps
                // are filled from the same rows, so every album has a count.
                result.add(new AlbumBean(album.bucketId, album.bucketName, counts.get(album.bucketId)[0], album.coverUri));
            }
            // The result is delivered on the main thread; it is an empty list when no rows matched
            // or the cursor was null.
            main.post(() -> callback.onAlbumData(result));
        }).start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing mLoading after cancelling lets a recreated view ask for pages again, continuing
        // from the kept mOffset and mItems.
        mLoader.cancel();
        mLoading = false;
        mRecyclerView = null;
    }

    private class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            // Using the media type as the view type keeps video and image holders apart.
            return mItems.get(position).getMediaType();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            int layout = viewType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO ? R.layout.video_item : R.layout.image_item;
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            GalleryBean item = mItems.get(position);
            View view = holder.itemView;
            if (item.getMediaType() == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
                // For example, 125000 ms is 125 s, shown as 2:05.
                int seconds = item.getDuration() / 1000;
                ((TextView) view.findViewById(R.id.tv_video_duration)).setText(String.format("%d:%02d", seconds / 60, seconds % 60));
                view.setOnClickListener(v -> VideoPickManager.getInstance().pick(item));
            } else {
                ((ImageView) view.findViewById(R.id.image_pic)).setImageURI(item.getImgUri());
                ImageView check = view.findViewById(R.id.img_check);
                GalleryPickManager manager = GalleryPickManager.getInstance();
                // Holders are reused, so the picked state is read from the manager again on every
                // bind.
                check.setSelected(manager.isPicked(item));
                view.findViewById(R.id.img_mask).setVisibility(manager.isPicked(item) ? View.VISIBLE : View.GONE);
                check.setOnClickListener(v -> {
                    // A refused pick (maximum reached) shows a tip; the item is refreshed in
                    // either case.
                    if (!manager.togglePick(item)) {
                        Toast.makeText(v.getContext(), getString(R.string.thing_max_pick_tip), Toast.LENGTH_SHORT).show();
                    }
                    // The holder's current position is used because the position it was bound at
                    // may be stale.
                    notifyItemChanged(holder.getBindingAdapterPosition());
                });
                view.setOnClickListener(v -> manager.onItemClick(item));
            }
            // Reaching the last item asks for the next page; loadMore ignores this while a page is
            // loading or when no rows remain.
            if (position == mItems.size() - 1) loadMore();
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }
    }
}
