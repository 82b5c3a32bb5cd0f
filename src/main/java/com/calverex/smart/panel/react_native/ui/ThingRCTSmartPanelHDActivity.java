/*
 * Makes the panel container behave as a pad-style window. At creation, and on each
 * PanelOrientationEventModel from the SDK event bus, it derives a 9:16 area from the screen height
 * and resizes the window to it. In landscape it also rounds the root's corners, draws behind a
 * transparent status bar and pads the root so the React content sits centred, then re-emits
 * didUpdateDimensions so JS reads the new metrics. The same area goes into the launch extras along
 * with isPad. Layout work is posted to a main-looper handler that lives only between onCreate and
 * onDestroy.
 */
package com.calverex.smart.panel.react_native.ui;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.uimanager.DisplayMetricsHolder;
import com.calverex.smart.panel.base.activity.ThingRCTSmartPanelActivity;
import com.calverex.smart.panel.base.event.PanelOrientationEventModel;
import com.calverex.smart.panel.react_native.R;
import com.calverex.smart.panel.react_native.utils.PanelProfileUtil;
import com.calverex.smart.reactnative.util.RNLog;
import com.calverex.smart.sdk.ThingSdk;
import com.calverex.stencil.utils.ActivityUtils;

/**
 * Panel Activity for HD (pad) mode.
 * Inherits the panel container from ThingRCTSmartPanelActivity and adds:
 * <ul>
 *     <li>Edge-to-edge window layout with a visible, transparent status bar</li>
 *     <li>A 9:16 content area centred within the full screen</li>
 *     <li>RN dimension updates on orientation change</li>
 * </ul>
 */
public class ThingRCTSmartPanelHDActivity extends ThingRCTSmartPanelActivity {

    /**
     * Created in onCreate and cleared in onDestroy; onEvent posts to it without a null check, so
     * events must only arrive between those two points, which the event bus registration covers.
     */
    private Handler mOriHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //重置屏幕尺寸缓存
        DisplayMetricsHolder.setScreenDisplayMetrics(null);
        RNLog.i("ThingRCTSmartPanelActivity", "onCreate" + " "
                + "setScreenDisplayMetrics" + " " + "null");
        super.onCreate(savedInstanceState);
        // Must exist before the following onEvent call, which posts to it; that call applies the
        // landscape pad layout once even if no event ever arrives.
        mOriHandler = new Handler(Looper.getMainLooper());
        //刷新
        onEvent(new PanelOrientationEventModel(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE));
        //注册事件接收
        ThingSdk.getEventBus().register(this);
        //关闭动画
        closeDefaultAni();

        // Fragment back presses go through the activity's back dispatcher first, then through
        // ActivityUtils.back.
        mContainerFragment.setOnFragmentBackListener(fragment -> {
            getOnBackPressedDispatcher().onBackPressed();
            ActivityUtils.back(this, 0x4);
        });


    }

    /**
     * Always reports a non-default orientation; only on API 26 does it also reset the requested
     * orientation to unspecified.
     */
    @Override
    protected boolean isDefaultScreenOrientation() {
        // On Android 8.0 the requested orientation is left unspecified
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        return false;
    }

    @Override
    protected boolean isUseCustomTheme() {
        return true;
    }

    @Override
    public void initSystemBarColor() {

    }

    /**
     * Screen and window keys get the same 9:16 area, e.g. 900 by 1600 on a 1600px-tall display; if
     * no size is available, only isPad is added to the parent's bundle.
     */
    @Override
    protected Bundle getExtra() {
        Bundle result = super.getExtra();
        int[] size = getSafeAreaSize();
        if (size != null){
            result.putInt("screen_width",size[0]);
            result.putInt("screen_height",size[1]);
            result.putInt("window_width",size[0]);
            result.putInt("window_height",size[1]);
        }
        result.putBoolean("isPad",true);
        return result;
    }

    /**
     * Width is height times 9/16 in integer math, e.g. heightPixels 1200 gives 675. The fallback
     * util may return null, so callers check for it.
     */
    private int[] getSafeAreaSize() {
        DisplayMetrics metrics = PanelProfileUtil.getDisplayMetrics(this);
        int[] result;
        if (metrics != null) {
            result = new int[]{metrics.heightPixels * 9 / 16, metrics.heightPixels};
        } else {
            result = PanelProfileUtil.getSafeAreaSize(this);
        }
        return result;
    }

    /**
     * Window attributes are computed here but applied later in a posted runnable. An orientation
     * other than portrait or landscape leaves the size untouched but still posts.
     */
    public void onEvent(PanelOrientationEventModel model) {
        if (model == null) {
            return;
        }
        int[] size = getSafeAreaSize();
        Window window = getWindow();
        if (window == null) {
            return;
        }
        if (size == null) {
            return;
        }
        // This attributes object is changed in place; the change only takes effect when it is
        // passed back through setAttributes.
        WindowManager.LayoutParams params = window.getAttributes();
        if (model.orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            // Portrait takes the 9:16 area as is, e.g. 675x1200 becomes a window 675 wide and 1200
            // tall.
            params.width = size[0];
            params.height = size[1];
            params.gravity = Gravity.CENTER;
        } else if (model.orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.CENTER;
        }
        //投递到主线程执行
        mOriHandler.post(new Runnable() {
            @Override
            public void run() {
                window.setAttributes(params);
                // Rounded corners, system bar styling and the padding are applied only in
                // landscape.
                if (model.orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    adaptationHDLayout();
                    applyWindowSystemBarStyle(window);
                    applyFragmentContainerSize(size[0]);
                }
                if (mContainerFragment != null && mContainerFragment.getReactContext() != null) {
                    ReactContext reactContext = mContainerFragment.getReactContext();
                    if (reactContext != null) {
                        // Clears and refills the metrics cache, so the emitted map reflects the
                        // resized window instead of being empty or stale.
                        DisplayMetricsHolder.setScreenDisplayMetrics(null);
                        DisplayMetricsHolder.initDisplayMetricsIfNotInitialized(reactContext,
                                reactContext.getExtra());
                        reactContext.getCatalystInstance()
                                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                                .emit("didUpdateDimensions", DisplayMetricsHolder.getDisplayMetricsNativeMap(
                                        reactContext.getResources().getConfiguration().fontScale));
                    }
                }
            }
        });

    }

    /**
     * Only a LinearLayout root is styled. The rounded background doubles as the outline, so
     * children are clipped to its corners.
     */
    private void adaptationHDLayout() {
        View root = findViewById(R.id.thing_activity_rn_pad_root);
        if (root instanceof LinearLayout) {
            float pad_corner_radius = getResources().getDimension(R.dimen.panel_pad_corner_radius);
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(pad_corner_radius);

            root.setBackground(gradientDrawable);
            root.setClipToOutline(true);
            root.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        }
    }

    private void applyWindowSystemBarStyle(Window window) {
        // The content draws under the transparent status bar; the top padding added in
        // applyFragmentContainerSize keeps it clear of that bar.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        windowInsetsController.show(WindowInsetsCompat.Type.statusBars());
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setBackgroundDrawableResource(R.color.thing_panel_theme_color_b1);

    }

    private void applyFragmentContainerSize(int reactContainerWidth) {
        View root = findViewById(R.id.thing_activity_rn_pad_root);
        DisplayMetrics metrics = PanelProfileUtil.getDisplayMetrics(this);

        if (root == null || metrics == null) {
            return;
        }

        // Centres the container horizontally, e.g. widthPixels 2000 and width 675 give 662 on each
        // side. Math.max keeps the padding at zero when the screen is narrower than the container.
        int horizontalPadding = Math.max(0, (metrics.widthPixels - reactContainerWidth) / 2);
        ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.statusBars());
            v.setPadding(horizontalPadding, systemBars.top, horizontalPadding, 0);
            // Consuming the insets stops child views from applying the status bar inset a second
            // time.
            return WindowInsetsCompat.CONSUMED;
        });
        // Triggers the listener now rather than waiting for the next insets dispatch.
        ViewCompat.requestApplyInsets(root);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //反注册事件接收
        ThingSdk.getEventBus().unregister(this);
        if (mOriHandler != null) {
            // Drops any queued layout runnables so none runs setAttributes after the activity is
            // destroyed.
            mOriHandler.removeCallbacksAndMessages(null);
            mOriHandler = null;
        }
    }
}
