/*
 * A horizontal bar of controls built in code: play button, seek bar, time text and full-screen
 * button. User actions go to the IMediaControl set by the owner: play taps, full-screen taps, and
 * each phase of a seek-bar drag with its percent. The owner reports state back through
 * setPlayState, setProgressBar, setPlayProgressTxt and playFinish; the bar itself only displays
 * what it is given.
 */
package com.calverex.smart.ipc.videoview.wigdet;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calverex.smart.ipc.utils.Constants;

import java.util.Locale;

/** The player's controls: play/pause, a progress bar that can be dragged, the time, and full screen. */
public class MGMediaController extends LinearLayout {
    public interface IMediaControl {
        void onProgressClick(Constants.ProgressState state, int progress);

        void onConfigurationChanged();

        void onPlayClick();
    }

    private final ImageView mPlayButton;
    private final SeekBar mProgressBar;
    private final TextView mTimeText;
    private final ImageView mFullScreenButton;
    private IMediaControl mMediaControl;
    /**
     * Starts paused; setPlayState keeps it in step with the button image.
     */
    private Constants.PlayState mPlayState = Constants.PlayState.PAUSE;
    private Constants.ViewType mViewType = Constants.ViewType.PORTRAIT;

    public MGMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mPlayButton = new ImageView(context);
        mProgressBar = new SeekBar(context);
        // Progress is a percent from 0 to 100, so the owner converts positions before calling
        // setProgressBar.
        mProgressBar.setMax(100);
        mTimeText = new TextView(context);
        mTimeText.setTextColor(Color.WHITE);
        mFullScreenButton = new ImageView(context);
        mFullScreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        addView(mPlayButton);
        // Zero width with weight 1 lets the seek bar take all the space the other views leave.
        addView(mProgressBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(mTimeText);
        addView(mFullScreenButton);
        // Sets the play icon at once, so the button is not blank before the owner reports a state.
        setPlayState(Constants.PlayState.PAUSE);
        mPlayButton.setOnClickListener(v -> {
            if (mMediaControl != null) mMediaControl.onPlayClick();
        });
        mFullScreenButton.setOnClickListener(v -> {
            if (mMediaControl != null) mMediaControl.onConfigurationChanged();
        });
        mProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are forwarded here; setProgressBar also fires this listener, but
                // with fromUser false.
                if (fromUser && mMediaControl != null) mMediaControl.onProgressClick(Constants.ProgressState.PROGRESS, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // A drag yields START, any PROGRESS steps, then STOP, and START and STOP carry the
                // bar's current percent.
                if (mMediaControl != null) mMediaControl.onProgressClick(Constants.ProgressState.START, seekBar.getProgress());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mMediaControl != null) mMediaControl.onProgressClick(Constants.ProgressState.STOP, seekBar.getProgress());
            }
        });
    }

    public void setMediaControl(IMediaControl mediaControl) {
        mMediaControl = mediaControl;
    }

    public void setPlayState(Constants.PlayState state) {
        mPlayState = state;
        // The icon shows what a tap would do: pause while playing, play while paused.
        mPlayButton.setImageResource(state == Constants.PlayState.PLAY ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    public void setViewType(Constants.ViewType viewType) {
        mViewType = viewType;
    }

    /** The played and buffered percents. */
    public void setProgressBar(int progress, int buffer) {
        mProgressBar.setProgress(progress);
        mProgressBar.setSecondaryProgress(buffer);
    }

    public void setPlayProgressTxt(int position, int duration) {
        // For example, 65000 and 200000 ms show as 01:05/03:20.
        mTimeText.setText(format(position) + "/" + format(duration));
    }

    /** Shows the end of the video, ready to play again. */
    public void playFinish(int duration) {
        setProgressBar(100, 100);
        setPlayProgressTxt(duration, duration);
        setPlayState(Constants.PlayState.PAUSE);
    }

    private static String format(int ms) {
        // Negative times, such as MGVideoView's -1 before preparation, show as 00:00. Minutes are
        // not wrapped into hours, so 3725000 ms shows as 62:05.
        int seconds = Math.max(ms, 0) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
