/*
 * Shows one media item named by the intent, either as a still picture or as a video played through
 * MGVideoView with an MGMediaController overlay. initData picks the mode from the type extra, and
 * video mode calls playVideo, which starts playback and a one-second Timer. Each timer tick posts
 * a message to mHandler, which refreshes the controller's time text and progress bar on the main
 * thread. Controller callbacks drive pause, resume, seek and orientation toggling, and
 * onConfigurationChanged resizes the video view for fullscreen landscape or a fixed-height
 * portrait strip. Pausing, completion and onPause stop the timer.
 */
package com.calverex.smart.ipc.videoview.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calverex.smart.ipc.utils.Constants;
import com.calverex.smart.ipc.utils.DensityUtil;
import com.calverex.smart.ipc.utils.StatusBarCompat;
import com.calverex.smart.ipc.videoview.R;
import com.calverex.smart.ipc.videoview.wigdet.MGMediaController;
import com.calverex.smart.ipc.videoview.wigdet.MGVideoView;
import com.calverex.smart.utils.ViewUtils;
import com.calverex.stencil.base.activity.BaseActivity;

import java.util.Timer;
import java.util.TimerTask;

public class LocalCameraVideoActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "LocalCameraVideoActivity";

    /**
     * Intent extra keys read by initData; the scheme extra only matters in picture mode, where
     * "file" means the URL is a bare path.
     */
    public static final String MESSAGE_MEDIA_URL = "message_media_url";
    public static final String MESSAGE_MEDIA_TYPE = "message_media_type";
    public static final String MESSAGE_MEDIA_SCHEME = "message_media_scheme";
    /**
     * Height of the portrait player in dip, converted to pixels by DensityUtil.dip2px in
     * changeToProtrait.
     */
    private static final float PLAYER_HEIGHT_DIP = 200;
    private static final float PIC_ASPECT_RATIO = 1.77f;
    private static final int MSG_UPDATE_PLAY_TIME = 11;
    private MGVideoView mVideoView;
    private SimpleDraweeView mIvPic;
    private String mUriString;
    private FrameLayout mFLayout;
    private ProgressBar mProgressBarView;
    /**
     * Non-null only while periodic progress updates are running; resetUpdateTimer and
     * stopUpdateTimer keep at most one alive.
     */
    private Timer mUpdateTimer;
    /**
     * Built during field initialisation, so it runs on the thread that created the activity; the
     * Timer thread posts here so view updates happen on that thread and not on the timer's.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // update progress bar
            switch (message.what) {
                case MSG_UPDATE_PLAY_TIME:
                    updatePlayTime();
                    updatePlayProgress();
                    break;
            }
            return false;
        }

    });
    private MGMediaController mgMediaController;
    /**
     * Controller callbacks. A seek drag pauses on START, seeks live on each PROGRESS, and on any
     * other state (the drag's end) seeks once more and resumes.
     */
    private MGMediaController.IMediaControl mVideoPlayCallback = new MGMediaController.IMediaControl() {

        @Override
        public void onProgressClick(Constants.ProgressState state, int progress) {
            if (state == Constants.ProgressState.START) {
                pausePlay();
            } else if (state == Constants.ProgressState.PROGRESS) {
                seekVideo(progress);
            } else {
                seekVideo(progress);
                goOnPlay();
            }
        }

        @Override
        public void onConfigurationChanged() {
            // Toggles orientation; any requested orientation other than landscape, including
            // unspecified, becomes landscape.
            setRequestedOrientation(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        @Override
        public void onPlayClick() {
            if (mVideoView.isPlaying()) {
                pausePlay();
            } else {
                goOnPlay();
            }
        }
    };
    private ImageView mBtnClose;
    private View mPlayBtnView;
    private MGVideoView.MGVideoActionListener mVideoActionListener = new MGVideoView.MGVideoActionListener() {
        @Override
        public void changeVolumn(float percent) {
        }

        @Override
        public void changeBrightness(float percent) {
        }
    };
    /**
     * On completion the timer stops and currentPlayTime drops to 0, so that getPlayTime follows
     * the player from the start again on replay instead of holding the old maximum.
     */
    private MediaPlayer.OnCompletionListener mOnCompletionListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mp) {
            stopUpdateTimer();
            currentPlayTime = 0;
            mgMediaController.playFinish(mVideoView.getDuration());
        }
    };
    private MediaPlayer.OnPreparedListener mOnPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            // The listener is attached only once the player is prepared. The spinner is hidden and
            // the close button shown at the first rendered frame, not at prepare; returning true
            // marks that event as handled.
            mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                        mProgressBarView.setVisibility(View.GONE);
                        setCloseButton(true);
                        return true;
                    }
                    return false;
                }
            });
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_local_video);
        initView();
        initData();
    }

    @Override
    public void initSystemBarColor() {
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#1B1B1B"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        pausePlay();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Removing queued messages and nulling mHandler means a timer tick that fires later finds
     * mHandler null and posts nothing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mVideoView != null) {
            mVideoView = null;
        }
    }

    @Override
    protected boolean isDefaultScreenOrientation() {
        return false;
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    private void initView() {
        mProgressBarView = (ProgressBar) findViewById(R.id.video_progress_bar);
        mFLayout = (FrameLayout) findViewById(R.id.fl_camera_video);
        mFLayout.setOnClickListener(this);
        mVideoView = (MGVideoView) findViewById(R.id.mg_video_view);

        mBtnClose = (ImageView) findViewById(R.id.btn_close);
        mBtnClose.setOnClickListener(this);
        mgMediaController = (MGMediaController) findViewById(R.id.mg_video_controller);
        mgMediaController.setMediaControl(mVideoPlayCallback);
        mPlayBtnView = findViewById(R.id.play_btn);
        mVideoView.setOnPreparedListener(mOnPreparedListener);
        mVideoView.addMGVideoActionListener(mVideoActionListener);
        mVideoView.setOnCompletionListener(mOnCompletionListener);
        mIvPic = (SimpleDraweeView) findViewById(R.id.iv_pic);
    }

    private void showProgressView() {
        mProgressBarView.setVisibility(View.VISIBLE);
    }

    private void initData() {
        Intent intent = getIntent();
        mUriString = intent.getStringExtra(MESSAGE_MEDIA_URL);
        String type = intent.getStringExtra(MESSAGE_MEDIA_TYPE);
        String scheme = intent.getStringExtra(MESSAGE_MEDIA_SCHEME);
        // Only the exact type "PIC" shows a picture; any other value, including a missing extra,
        // plays the URL as a video.
        if ("PIC".equals(type)) {
            ViewUtils.setViewGone(mVideoView);
            ViewUtils.setViewGone(mPlayBtnView);
            ViewUtils.setViewGone(mgMediaController);
            ViewUtils.setViewVisible(mIvPic);
            // Picture mode removes the click listeners, so only the surrounding frame and the
            // close button react, and both finish the activity.
            mPlayBtnView.setOnClickListener(null);
            mIvPic.setOnClickListener(null);
            WindowManager wm1 = this.getWindowManager();
            DisplayMetrics dm = new DisplayMetrics();
            wm1.getDefaultDisplay().getMetrics(dm);
            if (!TextUtils.isEmpty(mUriString)) {
                // With the "file" scheme the URL is treated as a filesystem path and wrapped into
                // a file URI; otherwise it must already be a full URI. An empty or missing URL
                // leaves the image blank.
                if ("file".equals(scheme)) {
                    mIvPic.setAspectRatio(1.77f);//h*16/9=w
                    mIvPic.setImageURI(new Uri.Builder().scheme("file")
                            .path(mUriString).build());
                } else {
                    mIvPic.setAspectRatio(1.77f);//h*16/9=w
                    mIvPic.setImageURI(Uri.parse(mUriString));
                }
            }
        } else {
            mPlayBtnView.setOnClickListener(this);
            ViewUtils.setViewVisible(mVideoView);
            ViewUtils.setViewVisible(mPlayBtnView);
            ViewUtils.setViewVisible(mgMediaController);
            ViewUtils.setViewGone(mIvPic);
            playVideo();
        }
    }


    private void pausePlay() {
        mVideoView.pause();
        mgMediaController.setPlayState(Constants.PlayState.PAUSE);
        stopUpdateTimer();
    }

    private void goOnPlay() {
        mVideoView.start();
        mgMediaController.setPlayState(Constants.PlayState.PLAY);
        resetUpdateTimer();
    }

    private void seekVideo(int progress) {
        // progress is a percentage of the duration. For example, 40 with a duration of 90000 ms
        // gives 40 * 90000 / 100 = 36000 ms. Multiplying before dividing keeps integer precision.
        int duration = progress * mVideoView.getDuration() / 100;
        mVideoView.seekTo(duration);
        // Resetting currentPlayTime to the new position lets a backward seek show up, since
        // getPlayTime otherwise never reports less than its stored value.
        currentPlayTime = mVideoView.getCurrentPosition();
        updatePlayTime();
    }

    @Override
    public void onClick(View v) {
        // Taps on the surrounding frame or the close button finish the activity. Any other
        // registered click, which is the play button in video mode, restarts playback from the
        // start.
        if (R.id.fl_camera_video == v.getId() || R.id.btn_close == v.getId()) {
            finish();
        } else {
            playVideo();
        }
    }


    private void setCloseButton(boolean display) {
        mBtnClose.setVisibility(display ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Shows the spinner until MEDIA_INFO_VIDEO_RENDERING_START hides it. If parsing throws, uri
     * stays null and playback is skipped, but the controller is still set to PLAY. A new timer is
     * created only when none is running, so repeated calls don't stack timers.
     */
    private void playVideo() {
        showProgressView();
        mPlayBtnView.setVisibility(View.GONE);
        mVideoView.setVisibility(View.VISIBLE);
        Uri uri = null;
        try {
            uri = Uri.parse(mUriString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null != uri) {
            mVideoView.playVideo(uri, 0);
        }
        mgMediaController.setPlayState(Constants.PlayState.PLAY);

        if (mUpdateTimer == null) {
            resetUpdateTimer();
        }
    }

    /**
     * Cancelling first guarantees a single timer. The task fires immediately and then every 1000
     * ms on the Timer's own thread, which is why it only posts a message rather than touching
     * views.
     */
    private void resetUpdateTimer() {
        stopUpdateTimer();
        mUpdateTimer = new Timer();
        mUpdateTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (null != mHandler) {
                    mHandler.sendEmptyMessage(MSG_UPDATE_PLAY_TIME);
                }
            }
        }, 0, 1000);
    }

    private void updatePlayTime() {
        // update play time
        int duration = mVideoView.getDuration();
        int position = getPlayTime();
        mgMediaController.setPlayProgressTxt(position, duration);
    }

    private int currentPlayTime = 0;

    /**
     * Returns the larger of the player's reported position and the last value returned. For
     * example, after showing 5000 ms, a report of 4800 ms still returns 5000. Only seekVideo and
     * completion lower the stored value.
     */
    private int getPlayTime() {
        int position = mVideoView.getCurrentPosition();
        if (position >= currentPlayTime) {
            currentPlayTime = position;
            return position;
        } else {
            return currentPlayTime;
        }
    }

    private void stopUpdateTimer() {
        if (null != mUpdateTimer) {
            mUpdateTimer.cancel();
            mUpdateTimer = null;
        }
    }

    /**
     * Progress is an integer percentage. For example, a position of 30000 ms and a duration of
     * 120000 ms give 30000 * 100 / 120000 = 25. The buffer percentage comes from the view
     * unchanged.
     */
    private void updatePlayProgress() {
        int duration = mVideoView.getDuration();
        int position = getPlayTime();
        int buffer = mVideoView.getBufferPercentage();
        int progress = ((position * 100) / duration);
        mgMediaController.setProgressBar(progress, buffer);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // mVideoView is nulled in onDestroy, so a configuration change arriving after that does
        // nothing.
        if (mVideoView == null) {
            return;
        }

        // Only landscape and portrait are handled; any other orientation value leaves the layout
        // as it is.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            changePageToLandScape();
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            changeToProtrait();
        }
    }

    private void changePageToLandScape() {

        // FLAG_FULLSCREEN hides the status bar for landscape viewing.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().invalidate();

        // The variable names are swapped and then swapped back when assigned. The view's height
        // ends up as DensityUtil's height and its width as DensityUtil's width, so the video fills
        // the screen.
        float height = DensityUtil.getWidthInPx(this);
        float width = DensityUtil.getHeightInPx(this);


        mVideoView.getLayoutParams().height = (int) width;
        mVideoView.getLayoutParams().width = (int) height;

        mgMediaController.setViewType(Constants.ViewType.LANDSCAPE);
    }

    private void changeToProtrait() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // Clearing FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS brings the status bar back and keeps
        // the layout inside it.
        attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        // Portrait layout uses the full screen width and a fixed height of PLAYER_HEIGHT_DIP (200
        // dip) converted to pixels.
        float width = DensityUtil.getWidthInPx(this);
        float height = DensityUtil.dip2px(PLAYER_HEIGHT_DIP);


        mVideoView.getLayoutParams().height = (int) height;
        mVideoView.getLayoutParams().width = (int) width;
        mgMediaController.setViewType(Constants.ViewType.PORTRAIT);
    }
}
