/*
 * Extends VideoView in two ways. It tracks whether the current URI is prepared, so getDuration
 * reports -1 until then. It also turns vertical drags into volume or brightness changes sent to
 * every added listener. setVideoURI resets the prepared flag and the wrapped prepared listener
 * sets it, so the flag becomes true only after setOnPreparedListener has been called.
 */
package com.calverex.smart.ipc.videoview.wigdet;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.VideoView;

import java.util.ArrayList;
import java.util.List;

/** A video view that plays a URI from a position; a vertical drag on its right half changes the volume, on its left half the brightness. */
public class MGVideoView extends VideoView {
    public interface MGVideoActionListener {
        void changeVolumn(float percent);

        void changeBrightness(float percent);
    }

    private final List<MGVideoActionListener> mListeners = new ArrayList<>();
    private float mDownX, mDownY;
    private boolean mPrepared;

    public MGVideoView(Context context) {
        super(context);
    }

    public MGVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addMGVideoActionListener(MGVideoActionListener listener) {
        mListeners.add(listener);
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        // Wraps the caller's listener so the flag is set before it runs; a null listener still
        // installs the wrapper.
        super.setOnPreparedListener(mp -> {
            mPrepared = true;
            if (listener != null) listener.onPrepared(mp);
        });
    }

    @Override
    public void setVideoURI(Uri uri) {
        mPrepared = false;
        super.setVideoURI(uri);
    }

    /** -1 until the video is prepared, as the platform's player answers. */
    @Override
    public int getDuration() {
        return mPrepared ? super.getDuration() : -1;
    }

    public void playVideo(Uri uri, int position) {
        setVideoURI(uri);
        // A position of 0 or less plays from the beginning.
        if (position > 0) seekTo(position);
        start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                // DOWN must be consumed for the following MOVE events to arrive.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Avoids dividing by zero before layout.
                if (getHeight() == 0) return true;
                // Dragging up by the view's height is +100 %.
                float percent = (mDownY - event.getY()) / getHeight();
                // Each MOVE reports the whole drag since DOWN, not the step since the last event.
                for (MGVideoActionListener listener : mListeners) {
                    // The side is fixed by where the drag started. For example, on a 1000 px wide
                    // view, a drag starting at x 600 changes only the volume.
                    if (mDownX > getWidth() / 2f) listener.changeVolumn(percent);
                    else listener.changeBrightness(percent);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
