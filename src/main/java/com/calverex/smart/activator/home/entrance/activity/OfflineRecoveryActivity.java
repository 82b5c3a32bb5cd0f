/*
 * Guides the user while a device is offline, and asks how it was recovered once it reports online
 * again. launch passes the device id, and initView finishes at once if the id is missing.
 * Otherwise it registers a status listener and makes the reason-3 text a link to the re-activation
 * guide. An online report is debounced on a main-thread handler and checked against the cached
 * device record. It then opens a bottom sheet, at most once per activity instance. Submit reports
 * the chosen option and opens the device panel, while the close icon reports a dismiss and
 * finishes.
 */
package com.calverex.smart.activator.home.entrance.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.calverex.sdk.os.ThingOSDevice;
import com.calverex.smart.activator.core.kit.ThingActivatorDeviceCoreKit;
import com.calverex.smart.activator.home.entrance.R;
import com.calverex.smart.activator.home.entrance.ThingConfigManagerImpl;
import com.calverex.smart.activator.plug.mesosphere.ThingDeviceActivatorImpl;
import com.calverex.smart.activator.ui.kit.analysis.ThingActivatorEventPointsUploadKit;
import com.calverex.smart.activator.ui.kit.base.ConfigBaseActivity;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.sdk.api.IDevListener;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.uispecs.component.toolbar.ToolbarIcon;
import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar;
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType;
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 设备离线恢复引导页。
 * <p>
 * 设备重新上线后弹出恢复方式反馈弹窗，提交后跳转设备面板。
 */
public class OfflineRecoveryActivity extends ConfigBaseActivity {

    private static final String TAG = "OfflineRecovery";

    private static final String EVENT_OFFLINE_RESUME_ENTRY = "thing_s1aUN0jWSrnL5TAReEh1Eylc5fWXdpw0";

    /**
     * 反馈弹窗展示、提交结果事件。
     */
    private static final String EVENT_FEEDBACK_SHEET_SHOW   = "thing_WAjuO8NbVQfzVkmsjKA5N8CvpA7GPc2m";
    private static final String EVENT_FEEDBACK_SHEET_RESULT = "thing_lIBJ5g1xqRHNMwc783YmKBJCT186Rlvl";

    /** 离线恢复上线后的配网节点事件 */
    private static final String EVENT_OFFLINE_RESUME_ONLINE_START   = "bc78b0af622a504d8d1d7dc12bf84f0c";
    private static final String EVENT_OFFLINE_RESUME_ONLINE_SUCCESS = "3c99d3ab3debaf41d896296b490d2a85";
    /**
     * Sent as the "type" field in both timeline event payloads.
     */
    private static final String TRACK_TYPE_OFFLINE_RESUME = "wifi_config_offline_resume";

    /**
     * These are the resume_type values. Option index 0 maps to power_cycle and index 1 to
     * reconfigure. dismiss is sent only from the sheet's close icon.
     */
    private static final String RESUME_TYPE_POWER_CYCLE = "power_cycle";
    private static final String RESUME_TYPE_RECONFIGURE = "reconfigure";
    private static final String RESUME_TYPE_DISMISS     = "dismiss";

    /**
     * Wait before acting on an online report. A new report within 350 ms restarts the wait, so a
     * burst of callbacks leads to a single check.
     */
    private static final long ONLINE_DEBOUNCE_MS = 350L;
    /**
     * The timeline events are timed from the moment the device is confirmed online: start after 1
     * s and success after 2 s.
     */
    private static final long OFFLINE_RESUME_START_DELAY_MS = 1000L;
    private static final long OFFLINE_RESUME_SUCCESS_DELAY_MS = 2000L;

    private static final String EXTRA_DEVICE_ID = "device_id";

    private String mDeviceId;
    private IThingDevice mThingDevice;
    /**
     * Bound to the main looper, so the debounced check and the delayed reports run on the UI
     * thread, where the sheet can be shown.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private BottomSheetDialog mFeedbackDialog;
    private TextView[] mFeedbackOptionBtns;
    private TextView mSubmitBtn;
    /**
     * -1 means no option is chosen. It is reset every time the sheet is built and blocks submit
     * until an option is picked.
     */
    private int mSelectedFeedbackIndex = -1;
    /**
     * Set once the device is confirmed online and never cleared. This limits the sheet and the
     * timeline reports to one time per activity instance.
     */
    private boolean mFeedbackFlowPresented = false;

    public static void launch(Context context, String devId) {
        Intent intent = new Intent(context, OfflineRecoveryActivity.class);
        intent.putExtra(EXTRA_DEVICE_ID, devId);
        // A non-activity context, such as the application context, has no task to join, so the
        // activity needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_offline_recovery;
    }

    @Override
    protected void initData() {
        // 设备实例在 initView 中创建，此处无需加载。
    }

    @Override
    protected void initView() {
        mDeviceId = getIntent().getStringExtra(EXTRA_DEVICE_ID);
        // Without a device id there is nothing to watch. The screen closes before any listener or
        // link is set up.
        if (TextUtils.isEmpty(mDeviceId)) {
            finish();
            return;
        }
        setupDevice();
        setupReason3Link();
    }

    @Override
    protected void initToolbar() {
        // The action bar is hidden so only the layout's own toolbar appears. Its close icon only
        // finishes the activity and reports nothing.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        ThingCommonToolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.hideTitleBarLine();
            toolbar.addLeftAction(new ToolbarBean(ToolbarActionType.Icon, ToolbarIcon.CLOSE.getResId(), view -> finish()));
        }
    }

    // region 设备监听

    private void setupDevice() {
        mThingDevice = ThingActivatorDeviceCoreKit.INSTANCE.newDeviceInstance(mDeviceId);
        // If no instance comes back, no status callback will ever arrive and the page stays as
        // static guidance.
        if (mThingDevice == null) {
            return;
        }
        mThingDevice.registerDevListener(new IDevListener() {
            @Override
            public void onDpUpdate(String devId, String dpStr) {
            }

            @Override
            public void onRemoved(String devId) {
            }

            @Override
            public void onStatusChanged(String devId, boolean online) {
                // An empty devId counts as a match, so a callback without an id still triggers the
                // check. Offline reports, and any report after the sheet was shown, are ignored.
                if (TextUtils.isEmpty(devId) || TextUtils.equals(devId, mDeviceId)) {
                    if (!online) {
                        return;
                    }
                    if (mFeedbackFlowPresented) {
                        return;
                    }
                    // Removing the pending runnable before posting restarts the debounce window.
                    // For example, reports at 0 ms and 200 ms produce one check at 550 ms.
                    mHandler.removeCallbacks(mFireOnlineFeedback);
                    mHandler.postDelayed(mFireOnlineFeedback, ONLINE_DEBOUNCE_MS);
                }
            }

            @Override
            public void onNetworkStatusChanged(String s, boolean b) {

            }

            @Override
            public void onDevInfoUpdate(String devId) {
            }
        });
    }

    /**
     * The flag is checked again because the sheet may have appeared after this was posted. The
     * cached DeviceBean must still say online, so a device that dropped again during the wait does
     * nothing until its next online report.
     */
    private final Runnable mFireOnlineFeedback = () -> {
        if (mFeedbackFlowPresented) {
            return;
        }

        DeviceBean dev = ThingActivatorDeviceCoreKit.INSTANCE.getDataInstance().getDev(mDeviceId);
        if (dev != null && dev.getIsOnline()) {
            // The flag is set before the sheet is built, so any later callback returns early.
            mFeedbackFlowPresented = true;
            trackOfflineResumeOnline(dev);
            showRecoveryFeedback();
        }
    };

    // endregion

    // region 引导说明 TextView（reason3 链接可点击）

    private void setupReason3Link() {
        TextView tvReason3 = findViewById(R.id.tv_reason3);
        String prefix = getString(R.string.thing_offline_recovery_reason3_prefix);
        String linkText = getString(R.string.thing_offline_recovery_reason3_link);
        String fullText = prefix + linkText;

        SpannableString spannable = new SpannableString(fullText);
        // The clickable span covers only the link text after the prefix. For example, a
        // 10-character prefix and a 7-character link give a span from 10 to 17.
        int start = prefix.length();
        int end = fullText.length();

        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                onViewDetailsTapped();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // The link uses the theme's M1 colour and no underline.
                ds.setColor(ThingTheme.INSTANCE.getM1());
                ds.setUnderlineText(false);
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvReason3.setText(spannable);
        // LinkMovementMethod is what lets the ClickableSpan receive taps. The transparent
        // highlight hides the press flash.
        tvReason3.setMovementMethod(LinkMovementMethod.getInstance());
        tvReason3.setHighlightColor(Color.TRANSPARENT);
    }

    // endregion

    // region 在线反馈弹窗：同一场景下只出一次

    /**
     * 弹出"上线反馈"弹窗，让用户告诉我们他用的是哪种恢复方式。
     * 同一次进入 Activity 只会出现一次。
     */
    private void showRecoveryFeedback() {
        // A second sheet is not stacked over one that is already visible.
        if (mFeedbackDialog != null && mFeedbackDialog.isShowing()) {
            return;
        }
        mSelectedFeedbackIndex = -1;

        mFeedbackDialog = new BottomSheetDialog(this);
        // Back presses and outside taps cannot close the sheet. It ends through submit, the close
        // icon, or the activity's destruction.
        mFeedbackDialog.setCancelable(false);
        mFeedbackDialog.setCanceledOnTouchOutside(false);

        View cv = getLayoutInflater()
                .inflate(R.layout.dialog_offline_recovery_feedback, null);
        mFeedbackDialog.setContentView(cv);

        // BottomSheet 默认容器背景是白色，强制设为透明以便圆角可见。
        View bottomSheet = mFeedbackDialog.findViewById(
                com.google.android.material.R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            bottomSheet.setBackgroundColor(Color.TRANSPARENT);
        }

        // 选项 1~2。
        mFeedbackOptionBtns = new TextView[]{
                cv.findViewById(R.id.btn_option_power_cycle),
                cv.findViewById(R.id.btn_option_reconfigure),
        };
        for (int i = 0; i < mFeedbackOptionBtns.length; i++) {
            // idx is a separate copy because the lambda needs an effectively final value. The
            // array order must match resumeTypeForOptionIndex.
            int idx = i;
            mFeedbackOptionBtns[i].setOnClickListener(v -> selectFeedbackOption(idx));
        }

        // 提交按钮（默认禁用，选中后开启）。
        mSubmitBtn = cv.findViewById(R.id.btn_submit);
        // Submit starts disabled and dimmed to 30% until selectFeedbackOption enables it.
        mSubmitBtn.setEnabled(false);
        mSubmitBtn.setAlpha(0.3f);
        mSubmitBtn.setOnClickListener(v -> onFeedbackSubmit());

        // 关闭（×）按钮。
        cv.findViewById(R.id.iv_close).setOnClickListener(v -> onFeedbackClose());

        mFeedbackDialog.show();
        // No params are passed, so trackEvent uses the one-argument eventUpload and sends an empty
        // map to the stat channel.
        trackEvent(EVENT_FEEDBACK_SHEET_SHOW, null);
    }

    /**
     * 选中反馈选项，更新各选项样式并启用提交按钮。
     */
    private void selectFeedbackOption(int index) {
        mSelectedFeedbackIndex = index;

        // Every option is restyled, so only the option at index looks selected.
        for (int i = 0; i < mFeedbackOptionBtns.length; i++) {
            updateOptionUI(mFeedbackOptionBtns[i], i == index);
        }

        if (mSubmitBtn != null) {
            mSubmitBtn.setEnabled(true);
            mSubmitBtn.setAlpha(1f);
        }
    }

    private void updateOptionUI(TextView btn, boolean isSelected) {
        // The selected option gets the selected shape and M1 text. The others get the normal shape
        // and B3's N2 text colour.
        btn.setBackgroundResource(isSelected
                ? R.drawable.shape_offline_recovery_feedback_option_selected
                : R.drawable.shape_offline_recovery_feedback_option_normal);
        btn.setTextColor(isSelected
                ? ThingTheme.INSTANCE.getM1()
                : ThingTheme.INSTANCE.B3().getN2());
    }

    /**
     * 关闭按钮：上报 dismiss 并关闭 Activity。
     */
    private void onFeedbackClose() {
        // Dismiss is reported before the sheet is torn down and the activity finishes.
        trackFeedbackResult(RESUME_TYPE_DISMISS);
        dismissFeedbackDialog();
        finish();
    }

    private String resumeTypeForOptionIndex(int index) {
        switch (index) {
            case 0:
                return RESUME_TYPE_POWER_CYCLE;
            case 1:
                return RESUME_TYPE_RECONFIGURE;
            default:
                // Any other index returns null, and trackFeedbackResult then sends nothing.
                return null;
        }
    }

    /**
     * 提交反馈：上报恢复方式，关闭弹窗并跳转设备面板。
     */
    private void onFeedbackSubmit() {
        // Nothing happens until an option has been picked.
        if (mSelectedFeedbackIndex < 0) return;

        String resumeType = resumeTypeForOptionIndex(mSelectedFeedbackIndex);
        trackFeedbackResult(resumeType);
        dismissFeedbackDialog();
        navigateToDevicePanel();
    }

    /**
     * Dismisses the sheet only if it is showing, then drops the references to it and its views. It
     * can run more than once; onDestroy calls it again after submit or close.
     */
    private void dismissFeedbackDialog() {
        if (mFeedbackDialog != null && mFeedbackDialog.isShowing()) {
            mFeedbackDialog.dismiss();
        }
        mFeedbackDialog = null;
        mFeedbackOptionBtns = null;
        mSubmitBtn = null;
    }

    /**
     * 设备恢复在线后跳转到设备面板。
     */
    private void navigateToDevicePanel() {
        ThingDeviceActivatorImpl.INSTANCE.openDevicePanel(mDeviceId);
        finish();
    }

    // endregion

    // region 按钮回调

    /**
     * 查看详情：进入设备重新激活引导。
     */
    private void onViewDetailsTapped() {
        // Opening the re-activation guide ends this screen. onDestroy then clears any online check
        // still queued.
        ThingConfigManagerImpl.getInstance().continueDeviceReActiveGuide(this, mDeviceId);
        finish();
    }

    // region 埋点

    private void trackFeedbackResult(String resumeType) {
        // An empty type, including the null from an unknown index, sends nothing.
        if (TextUtils.isEmpty(resumeType)) return;
        Map<String, Object> params = new HashMap<>();
        params.put("resume_type", resumeType);
        trackEvent(EVENT_FEEDBACK_SHEET_RESULT, params);
    }

    /**
     * 设备恢复在线后，延迟上报两条配网节点事件。
     */
    private void trackOfflineResumeOnline(DeviceBean dev) {
        Map<String, Object> baseFields = new HashMap<>();
        baseFields.put("type", TRACK_TYPE_OFFLINE_RESUME);
        // Missing ids become empty strings, so every payload carries all four keys.
        baseFields.put("devId", TextUtils.isEmpty(dev.getDevId()) ? "" : dev.getDevId());
        baseFields.put("uuid", TextUtils.isEmpty(dev.getUuid()) ? "" : dev.getUuid());
        baseFields.put("pid", TextUtils.isEmpty(dev.getProductId()) ? "" : dev.getProductId());

        ThingActivatorEventPointsUploadKit.getInstance().eventEntryTypeUpload("offline");

        /* start */
        mHandler.postDelayed(() -> {
            // Each delayed event gets its own copy of baseFields, so the two payloads never share
            // one map.
            trackOfflineResumeTimelineEvent(EVENT_OFFLINE_RESUME_ONLINE_START, new HashMap<>(baseFields));
        }, OFFLINE_RESUME_START_DELAY_MS);

        /* success */
        mHandler.postDelayed(() -> {
            trackOfflineResumeTimelineEvent(EVENT_OFFLINE_RESUME_ONLINE_SUCCESS, new HashMap<>(baseFields));
        }, OFFLINE_RESUME_SUCCESS_DELAY_MS);
    }

    private void trackOfflineResumeTimelineEvent(String eventId, Map<String, Object> params) {
        // Errors from the stat channel are logged and not rethrown, so a handler callback cannot
        // crash the UI thread.
        try {
            ThingOSDevice.getThingSDKStat().event(eventId, params);
        } catch (Exception e) {
            L.e(TAG, "trackOfflineResumeTimelineEvent error: " + e.getMessage());
        }
    }

    /**
     * 同一事件同时通过 {@code eventUpload} 与 {@code ThingOSDevice} 统计通道上报。
     */
    private void trackEvent(String eventId, Map<String, Object> params) {
        try {
            // Null or empty params use the one-argument eventUpload. The stat channel always gets
            // a fresh, non-null copy of the map.
            if (params == null || params.isEmpty()) {
                ThingActivatorEventPointsUploadKit.getInstance().eventUpload(eventId);
            } else {
                ThingActivatorEventPointsUploadKit.getInstance().eventUpload(eventId, params);
            }
            Map<String, Object> p = params != null ? new HashMap<>(params) : new HashMap<>();
            ThingOSDevice.getThingSDKStat().event(eventId, p);
        } catch (Exception e) {
            L.e(TAG, "trackEvent error: " + e.getMessage());
        }
    }
    // endregion

    // endregion

    @Override
    protected void onDestroy() {
        // Pending debounce and timeline posts are dropped, so reports that have not fired yet when
        // the screen closes are never sent.
        mHandler.removeCallbacksAndMessages(null);
        if (mThingDevice != null) {
            // The listener is unregistered and the device instance is released, so no status
            // callback reaches the destroyed activity.
            mThingDevice.unRegisterDevListener();
            mThingDevice.onDestroy();
            mThingDevice = null;
        }
        dismissFeedbackDialog();
        super.onDestroy();
    }
}
