/*
 * Holds the process-wide set of picked images and the one listener told about picks and item taps.
 * The grid calls isPicked and togglePick on each bind and tap. A LinkedHashMap keyed by image id
 * keeps the pick order and holds each image once. clear empties the set and drops the listener, so
 * the next picker must set the listener again.
 */
package com.calverex.smart.gallery.fragment.manager;

import com.calverex.smart.gallery.bean.GalleryBean;

import java.util.LinkedHashMap;
import java.util.Map;

/** The images picked in the gallery, in the order they were picked, up to the maximum count. */
public final class GalleryPickManager {
    private static final GalleryPickManager INSTANCE = new GalleryPickManager();

    public interface GalleryPickListener {
        void onItemClick(GalleryBean item);

        void onItemCheckClick();
    }

    private final Map<String, GalleryBean> mPickSet = new LinkedHashMap<>();
    /**
     * 9 until setMaxCunt changes it.
     */
    private int mMaxCount = 9;
    private GalleryPickListener mListener;

    public static GalleryPickManager getInstance() {
        return INSTANCE;
    }

    public void setMaxCunt(int maxCount) {
        mMaxCount = maxCount;
    }

    public void setImagePickListener(GalleryPickListener listener) {
        mListener = listener;
    }

    public void onItemClick(GalleryBean item) {
        if (mListener != null) mListener.onItemClick(item);
    }

    /** Picks the image, or drops it when already picked; false when the maximum is reached. */
    public boolean togglePick(GalleryBean item) {
        // A non-null result from remove means the image was picked and is now dropped. For
        // example, with 9 of 9 picked, unpicking one still succeeds.
        if (mPickSet.remove(item.getId()) == null) {
            if (mPickSet.size() >= mMaxCount) return false;
            mPickSet.put(item.getId(), item);
        }
        if (mListener != null) mListener.onItemCheckClick();
        return true;
    }

    public boolean isPicked(GalleryBean item) {
        return mPickSet.containsKey(item.getId());
    }

    public int getPickerSize() {
        return mPickSet.size();
    }

    public Map<String, GalleryBean> getPickSet() {
        return mPickSet;
    }

    public void clear() {
        mPickSet.clear();
        mListener = null;
    }
}
