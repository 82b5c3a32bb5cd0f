/*
 * Process-wide relay from a video tap in the grid to the one registered listener. With no listener
 * set, the tap is ignored; setting a new listener replaces the old one.
 */
package com.calverex.smart.gallery.fragment.manager;

import com.calverex.smart.gallery.bean.GalleryBean;

/** Hands the video picked in the gallery to the picker. */
public final class VideoPickManager {
    private static final VideoPickManager INSTANCE = new VideoPickManager();

    public interface VideoPickListener {
        void onVideoPick(GalleryBean item);
    }

    private VideoPickListener mListener;

    public static VideoPickManager getInstance() {
        return INSTANCE;
    }

    public void setVideoPickListener(VideoPickListener listener) {
        mListener = listener;
    }

    public void pick(GalleryBean item) {
        if (mListener != null) mListener.onVideoPick(item);
    }
}
