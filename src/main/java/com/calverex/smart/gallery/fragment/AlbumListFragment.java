/*
 * Shows, in a dialog, the albums it was built with as a scrolling vertical list. Each row shows
 * the album's cover, name and item count. A tap forwards the bucket id and name to whichever
 * listener was set. The albums are fixed at construction, and every row is inflated at once rather
 * than recycled.
 */
package com.calverex.smart.gallery.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.calverex.smart.gallery.R;
import com.calverex.smart.gallery.bean.AlbumBean;

import java.util.Collections;
import java.util.List;

/** The list of albums; a tap hands the album's bucket id and name to the listener. */
public class AlbumListFragment extends DialogFragment {
    public interface ItemClickListener {
        void onItemClick(String bucketId, String bucketName);
    }

    private final List<AlbumBean> mAlbums;
    private ItemClickListener mListener;

    /**
     * The fragment framework needs this no-argument form to recreate the fragment; built this way,
     * it shows an empty list.
     */
    public AlbumListFragment() {
        this(Collections.emptyList());
    }

    public AlbumListFragment(List<AlbumBean> albums) {
        mAlbums = albums;
    }

    public void setItemClickListener(ItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(requireContext());
        list.setOrientation(LinearLayout.VERTICAL);
        for (AlbumBean album : mAlbums) {
            View item = inflater.inflate(R.layout.album_item_ly, list, false);
            ((ImageView) item.findViewById(R.id.album_cover_image)).setImageURI(album.coverUri);
            ((TextView) item.findViewById(R.id.album_name)).setText(album.bucketName);
            ((TextView) item.findViewById(R.id.album_media_count)).setText(String.valueOf(album.count));
            item.setOnClickListener(v -> {
                // The listener is read when the tap happens, so one set after the view is built
                // still receives taps; with none set, the tap does nothing.
                if (mListener != null) mListener.onItemClick(album.bucketId, album.bucketName);
            });
            list.addView(item);
        }
        // The rows sit in a ScrollView so that a list taller than the dialog can scroll.
        ScrollView scroll = new ScrollView(requireContext());
        scroll.addView(list);
        return scroll;
    }
}
