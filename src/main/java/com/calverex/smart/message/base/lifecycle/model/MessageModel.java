/*
 * A ViewModel for a message list that pages messages from the repository into LiveData holders,
 * toggles edit mode, and deletes or marks read the checked rows by joining their ids into
 * comma-separated strings. Tapping a message sends the user to a destination picked from the host
 * of its action URL. For device messages it first looks up the owning home through the repository
 * and may ask to switch homes. If the device was removed, it falls back to the home stored on the
 * message and checks event storage before building a camera panel URL. Views observe the public
 * Result and MutableLiveData fields, and onCleared releases the repository.
 */
package com.calverex.smart.message.base.lifecycle.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.api.router.UrlBuilder;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.commonbiz.api.family.AbsFamilyService;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.message.MessageRouterConstants;
import com.calverex.smart.message.R;
import com.calverex.smart.message.base.bean.MessageStatusBean;
import com.calverex.smart.message.base.bean.result.Result;
import com.calverex.smart.message.base.lifecycle.repository.MessageRepository;
import com.calverex.smart.message.base.lifecycle.repository.MessageRepositoryImpl;
import com.calverex.smart.message.utils.StatUtils;
import com.calverex.smart.network.error.api.NetworkErrorHandler;
import com.calverex.smart.panelcaller.api.AbsPanelCallerService;
import com.calverex.smart.personal.message.core.bean.FamilyGroupBean;
import com.calverex.smart.uispecs.component.ProgressUtils;
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;
import com.calverex.smart.video.activity.VideoActivity;
import com.calverex.smart.video.bean.MediaType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MessageModel extends ViewModel {
    /**
     * Receives the first page requested by refresh. loadMore writes to mLoadMoreResult instead, so
     * a replacing page and an appended page reach observers on separate holders.
     */
    public Result<List<MessageStatusBean>> mBeanResult = new Result(new MutableLiveData(), new MutableLiveData());

    public Result<List<MessageStatusBean>> mLoadMoreResult = new Result(new MutableLiveData(), new MutableLiveData());

    /**
     * Filled by the repository call that delete makes, once the chosen messages have been removed.
     */
    public Result<Boolean> mIsDeleteMutableResult = new Result(new MutableLiveData(), new MutableLiveData());

    /**
     * Filled by readChecked, either from the repository or directly when no checked unread ids
     * remain to send.
     */
    public Result<Boolean> mHasReadCheckedResult = new Result(new MutableLiveData(), new MutableLiveData());

    /**
     * Filled by readAll, which only issues a request for message type 1.
     */
    public Result<Boolean> mHasReadAllResult = new Result(new MutableLiveData(), new MutableLiveData());

    /**
     * Posted by changeEdit after every row's edit and checked flags have been updated, so
     * observers see rows already in the new state.
     */
    public MutableLiveData<Boolean> mIsEdit = new MutableLiveData();

    /**
     * Set true when router starts the device-to-home lookup. Every outcome of that lookup sets it
     * false again, including the removed-device storage check.
     */
    public MutableLiveData<Boolean> mIsShowProgress = new MutableLiveData();

    /**
     * Page size passed to both refresh and loadMore.
     */
    public static final int LIMIT = 15;

    /**
     * Owned by this model and created with it. onCleared calls onDestroy on it, so it must not be
     * shared with another model.
     */
    protected final MessageRepository mRepository = new MessageRepositoryImpl();

    /**
     * readChecked compares this cap with the number of unread items in the list passed in, checked
     * or not, and shows a dialog instead of sending when it is exceeded.
     */
    private static final int MAXIMUM_SELECT_NUM = 200;

    /**
     * Base of the route built by handleRemovedDeviceRouter; the query string is appended to it by
     * plain concatenation.
     */
    private static final String CAMERA_PANEL_URL = "thingSmart://cameraPanel";

    /**
     * A JSON array literal placed as the value of the tab query parameter. Uri.Builder
     * percent-encodes its brackets and quotes when appending.
     */
    private static final String REMOVED_DEVICE_CLOUD_TAB = "[\"cloud\"]";

    /**
     * The only error code that isRemovedDeviceError accepts, sending a failed home lookup down the
     * fallback path instead of an error tip.
     */
    private static final String ERROR_DEVICE_REMOVED = "NUMEN_GROUP_DEVICE_DEVICE_REMOVED";


    @Override
    protected void onCleared() {
        // The super call runs first; the repository is then destroyed so pending work tied to it
        // ends along with the model.
        super.onCleared();
        mRepository.onDestroy();
    }

    /**
     * Always requests offset 0. Type 4 loads the messages of one source, msgSrcId, with a fixed
     * first argument of 1; every other type loads by its own type number.
     */
    public void refresh(int messageType, String msgSrcId) {
        if (messageType != 4) {
            mRepository.requestMessageListByType(messageType, 0, LIMIT, mBeanResult);
        } else {
            mRepository.requestMessageBySrcId(1, msgSrcId, 0, LIMIT, mBeanResult);
        }
    }

    /**
     * Same branching as refresh, but with the offset the caller gives and results sent to
     * mLoadMoreResult.
     */
    public void loadMore(int messageType, String msgSrcId, int offset) {
        if (messageType != 4) {
            mRepository.requestMessageListByType(messageType, offset, LIMIT, mLoadMoreResult);
        } else {
            mRepository.requestMessageBySrcId(1, msgSrcId, offset, LIMIT, mLoadMoreResult);
        }
    }


    /**
     * Entering edit mode clears every checked flag, so no selection carries over from an earlier
     * session. Leaving edit mode keeps the flags as they are. postValue lets this be called from
     * any thread.
     */
    public void changeEdit(boolean isEdit, List<MessageStatusBean> datasSource) {
        for (MessageStatusBean bean : datasSource) {
            bean.setEdit(isEdit);
            if (isEdit) {
                bean.setChecked(false);
            }
        }

        mIsEdit.postValue(isEdit);
    }


    /**
     * Builds the extras for the camera message panel from the message's source id and message id,
     * then routes there. Title and theme are added only when dateTime matches the minute pattern.
     * For a digits-only dateTime, only the numeric timestamp is added. For an empty dateTime, just
     * the two ids are sent.
     */
    public void goToNewMessageCenter(Activity context, MessageStatusBean messageStatusBean,
                                     String title) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", messageStatusBean.getData().getMsgSrcId());
        bundle.putString("message_media_id", messageStatusBean.getData().getId());
        
        String dateTime = messageStatusBean.getData().getDateTime();
        if (!TextUtils.isEmpty(dateTime)) {
            try {
                // The pattern uses the device's default locale, and a new formatter is made on
                // each call.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                Date date = dateFormat.parse(dateTime);
                bundle.putLong("message_media_date", date.getTime());
                bundle.putString("title", title);
                
                // Masks uiMode down to its night bits, so only the night setting decides the
                // theme: 1 for night, 2 otherwise.
                if ((context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                    bundle.putInt("theme", 1);
                } else {
                    bundle.putInt("theme", 2);
                }
            } catch (ParseException e) {
                L.e("MessageModel", "Failed to parse dateTime: " + dateTime, e);

                // A value the pattern rejects is tried as a long. If that fails too, no date extra
                // is put and the route still runs.
                try {
                    long timestamp = Long.parseLong(dateTime);

                    bundle.putLong("message_media_date", timestamp);
                } catch (NumberFormatException nfe) {
                    L.e("MessageModel", "Failed to parse dateTime as timestamp: " + dateTime, nfe);
                }
            }
        }
        // Runs on every path, whether or not a date could be read.
        UrlRouter.execute(context, MessageRouterConstants.getUri("camera_message_panel"), bundle);
    }

    public void onItemClick(Activity context, MessageStatusBean messageStatusBean) {
        // Only rows of type 5 react. They open the details screen with type 4 and the row's source
        // id, which is the shape refresh expects for its per-source branch.
        if (messageStatusBean.getType() == 5) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 4);
            bundle.putString("msg_src_id", messageStatusBean.getData().getMsgSrcId());
            UrlRouter.execute(context, MessageRouterConstants.getUri("message_details"), bundle);
        }
    }


    public void delete(Context context, List<MessageStatusBean> datasSource, int messageType, String msgSrcId) {
        // Returns with no request for a null or empty list, so get(0) below always has an item.
        if (datasSource == null || datasSource.size() == 0) {
            return;
        }

        StringBuilder sb = new StringBuilder();
        String msgSrcIds = "", ids = "";
        // Type 1 sends the checked rows' source ids and leaves ids empty. Any other type sends the
        // checked message ids and leaves msgSrcIds empty. Either way, nothing checked means no
        // request.
        if (messageType == 1) {
            msgSrcIds = getMsgSrcIds(datasSource);
            if (TextUtils.isEmpty(msgSrcIds)) {

                return;
            }
        } else {
            for (MessageStatusBean messageStatusBean : datasSource) {
                if (messageStatusBean.isChecked() && messageStatusBean.getData() != null) {
                    sb.append(messageStatusBean.getData().getId()).append(",");
                }
            }

            // Drops the trailing comma left by the loop, so ids a and b join to "a,b" rather than
            // "a,b,".
            if (sb.length() > 0) {
                sb.delete(sb.length() - 1, sb.length());
            }

            ids = sb.toString();
            if (TextUtils.isEmpty(ids)) {

                return;
            }
        }


        // The type sent is taken from the first row of the list, not from the messageType
        // argument.
        mRepository.deleteMessageByIds(datasSource.get(0).getType(), ids, msgSrcIds, mIsDeleteMutableResult);
    }

    /**
     * Joins the source ids of checked rows that have data, for example "s1,s2". It returns an
     * empty string when none qualify, which delete treats as nothing to do.
     */
    protected String getMsgSrcIds(List<MessageStatusBean> datasSource) {
        StringBuilder sb = new StringBuilder();
        for (MessageStatusBean messageStatusBean : datasSource) {
            if (messageStatusBean.isChecked() && messageStatusBean.getData() != null) {
                sb.append(messageStatusBean.getData().getMsgSrcId()).append(",");
            }
        }

        if (sb.length() > 0) {
            sb.delete(sb.length() - 1, sb.length());
        }

        return sb.toString();
    }


    /**
     * Same join as getMsgSrcIds but over message ids. readChecked uses it after filtering to
     * unread rows.
     */
    protected String getIds(List<MessageStatusBean> datasSource) {
        StringBuilder sb = new StringBuilder();

        for (MessageStatusBean messageStatusBean : datasSource) {
            if (messageStatusBean.isChecked() && messageStatusBean.getData() != null) {
                sb.append(messageStatusBean.getData().getId()).append(",");
            }
        }

        if (sb.length() > 0) {
            sb.delete(sb.length() - 1, sb.length());
        }

        return sb.toString();
    }

    /**
     * Only message type 1 can be marked read; other types return without posting anything. The
     * list is narrowed to unread rows before the size cap and the id join.
     */
    public void readChecked(Context context, List<MessageStatusBean> datasSource, int messageType) {
        if (messageType != 1) {
            return;
        }
        if (datasSource != null) {
            datasSource = filterHasNotRead(datasSource);
        }
        if (datasSource != null && datasSource.size() > MAXIMUM_SELECT_NUM) {
            // The dialog's confirm handler is empty. After the dialog, the method returns, so
            // nothing is sent.
            FamilyDialogUtils.showConfirmAndCancelDialog(context,
                    String.format(context.getString(R.string.thing_message_info_selected_too_many), MAXIMUM_SELECT_NUM), "",
                    new FamilyDialogUtils.ConfirmListener() {
                        @Override
                        public void onConfirmClick() {
                        }
                    });
            return;
        }

        // Since the list now holds only unread rows, this yields the ids of rows that are both
        // checked and unread.
        final String ids = getIds(datasSource);


        if (!TextUtils.isEmpty(ids)) {

            mRepository.readMessageByIds(messageType, ids, mHasReadCheckedResult);
        } else {

            // Posts true without a request, so observers still get a completion when every checked
            // row was already read.
            mHasReadCheckedResult.t.postValue(true);
        }
    }

    /**
     * Keeps unread rows in their original order and returns a new list, leaving the caller's list
     * unchanged. Each row must have non-null data, because getData is dereferenced without a
     * check.
     */
    private List<MessageStatusBean> filterHasNotRead(List<MessageStatusBean> datasSource) {
        List<MessageStatusBean> dataNew = new ArrayList<>();
        for (MessageStatusBean messageStatusBean : datasSource) {
            if (messageStatusBean.getData().isHasNotRead()) {
                dataNew.add(messageStatusBean);
            }
        }

        return dataNew;
    }


    public void readAll(int messageType) {
        // Other types return without any request or posted value.
        if (messageType != 1) {
            return;
        }

        mRepository.readAllMessages(messageType, mHasReadAllResult);
    }

    /**
     * Logs a stat event carrying the message id, then dispatches on the host of the message's
     * action URL. The device branch and the scene branch each resolve a home first. An executeFail
     * host gets a time extra, and any other host is routed as is. A message with no action URL is
     * logged but goes nowhere.
     */
    public void router(final Activity context, MessageStatusBean messageStatusBean) {
        Map<String, String> property = new HashMap<>();
        property.put("message_id", messageStatusBean.getData().getId());
        StatUtils.event("19u83Z9wofCEb6uY6U5t1", property);
        String actionUrl = messageStatusBean.getData().getActionURL();

        if (TextUtils.isEmpty(actionUrl)) {
            return;
        }
        Uri uri = Uri.parse(actionUrl);


        String devId;
        String scene;
        // Device messages resolve their home by device id. The progress flag is raised here and
        // cleared in each callback below.
        if (TextUtils.equals(uri.getHost(), "panel") || TextUtils.equals(uri.getHost(), "cameraPanel")) {
            devId = uri.getQueryParameter("devId");
            mIsShowProgress.postValue(true);

            mRepository.getFamilyByDevice(devId, new Business.ResultListener<FamilyGroupBean>() {
                @Override
                public void onFailure(BusinessResponse businessResponse, FamilyGroupBean o, String s) {
                    // A removed device can no longer be mapped to a home, so the home name and id
                    // stored on the message stand in. If the stored home id is not a number, the
                    // original error tip is shown and nothing is routed.
                    if (isRemovedDeviceError(businessResponse)) {
                        FamilyGroupBean fallbackBean = new FamilyGroupBean();
                        fallbackBean.setName(messageStatusBean.getData().getHomeName());
                        try {
                            fallbackBean.setId(Long.parseLong(messageStatusBean.getData().getHomeId()));
                        } catch (Exception ignored) {
                            mIsShowProgress.postValue(false);
                            NetworkErrorHandler.showErrorTip(context, businessResponse.getErrorCode(), businessResponse.getErrorMsg());
                            return;
                        }

                        // The message time goes as a string and the image rotation as an int; both
                        // end up as query parameters of the camera route.
                        handleRemovedDeviceRouter(context, uri, actionUrl, devId, fallbackBean, businessResponse,
                                String.valueOf(messageStatusBean.getData().getTime()),
                                messageStatusBean.getData().getImageRotate());
                        return;
                    }

                    mIsShowProgress.postValue(false);
                    NetworkErrorHandler.showErrorTip(context, businessResponse.getErrorCode(), businessResponse.getErrorMsg());
                }

                @Override
                public void onSuccess(BusinessResponse businessResponse, FamilyGroupBean familyGroupBean, String s) {
                    // Progress is hidden before any dialog or navigation, so the spinner never
                    // stays up behind the home-switch dialog.
                    mIsShowProgress.postValue(false);
                    AbsFamilyService familyService = MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyService.class.getName());
                    if (familyService == null) {
                        return;
                    }

                    // The order of checks matters. An inspection message goes to its report
                    // whatever the current home is. Otherwise a device in another home that is not
                    // shared asks to switch first. Only then do the panel or camera URL routes
                    // apply.
                    if (messageStatusBean.getData() != null && !TextUtils.isEmpty(messageStatusBean.getData().getMsgCode()) && "ipc_inspection".equals(messageStatusBean.getData().getMsgCode())) {
                        jumpIpcInspectionReport(context, messageStatusBean, familyGroupBean.getId(), devId);
                                    } else if (familyService.getCurrentHomeId() != familyGroupBean.getId() && !familyGroupBean.isSharing()) {
                                        // On confirm, a full-page loader is shown, the current
                                        // home is switched, and its detail is fetched; the real
                                        // route runs only after that fetch succeeds. Both buttons
                                        // return true.
                                        FamilyDialogUtils.showConfirmAndCancelDialog(context,
                                                String.format(context.getString(R.string.thing_messageCenter_deviceShowInHome_tips), familyGroupBean.getName()), "",
                                                context.getString(R.string.thing_messageCenter_change_home), context.getString(R.string.thing_ez_status_failed_know),
                                                new BooleanConfirmAndCancelListener() {
                                                    @Override
                                                    public boolean onConfirm(Object object) {
                                                        ProgressUtils.showLoadingViewFullPage(context);

                                                        familyService.shiftCurrentFamily(familyGroupBean.getId(), familyGroupBean.getName());
                                                        familyService.getHomeDetail(new IThingHomeResultCallback() {
                                                            @Override
                                                            public void onSuccess(HomeBean bean) {
                                                                ProgressUtils.hideLoadingViewFullPage();
                                                                // The panel host opens through the panel caller
                                                                // service, which checks the device and shows the
                                                                // removal tip string. If that service is not found,
                                                                // nothing opens.
                                                                if (TextUtils.equals(uri.getHost(), "panel")) {
                                                                    AbsPanelCallerService panelCallerService = MicroServiceManager.getInstance().findServiceByInterface(AbsPanelCallerService.class.getName());
                                                                    if (panelCallerService != null)
                                                                        panelCallerService.goPanelWithCheckAndTip(context, devId, R.string.thing_messageCenter_deviceRemove_tips);
                                                                } else {
                                                                    UrlRouter.execute(context, actionUrl);
                                                                }
                                                            }

                                                            @Override
                                                            public void onError(String errorCode, String errorMsg) {
                                                                ProgressUtils.hideLoadingViewFullPage();
                                                                NetworkErrorHandler.showErrorTip(context, errorCode, errorMsg);
                                                            }
                                                        }, false);
                                                        return true;
                                                    }

                                                    @Override
                                                    public boolean onCancel(Object object) {
                                                        return true;
                                                    }
                                                });
                    } else if (TextUtils.equals(uri.getHost(), "panel")) {
                        AbsPanelCallerService panelCallerService = MicroServiceManager.getInstance().findServiceByInterface(AbsPanelCallerService.class.getName());
                        if (panelCallerService != null)
                            panelCallerService.goPanelWithCheckAndTip(context, devId, R.string.thing_messageCenter_deviceRemove_tips);
                    } else {
                        UrlRouter.execute(context, actionUrl);
                    }
                }
            });
        } else if (TextUtils.equals(uri.getHost(), "editScene")) {
            // Scenes resolve their home by scene id. Unlike the device branch, no progress flag is
            // set, and a failure only shows the error tip.
            scene = uri.getQueryParameter("sceneId");


            mRepository.getFamilyByScene(scene, new Business.ResultListener<FamilyGroupBean>() {
                @Override
                public void onFailure(BusinessResponse businessResponse, FamilyGroupBean o, String s) {
                    NetworkErrorHandler.showErrorTip(context, businessResponse.getErrorCode(), businessResponse.getErrorMsg());
                }

                @Override
                public void onSuccess(BusinessResponse businessResponse, FamilyGroupBean familyGroupBean, String s) {
                    AbsFamilyService familyService = MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyService.class.getName());
                    if (familyService == null) {
                        return;
                    }
                    // A scene in the current home opens directly. Otherwise the user must confirm
                    // a home switch, and the route runs only after the new home's detail loads.
                    if (familyService.getCurrentHomeId() == familyGroupBean.getId()) {
                        UrlRouter.execute(context, actionUrl);
                    } else {
                        FamilyDialogUtils.showConfirmAndCancelDialog(context, String.format(context.getString(R.string.thing_messageCenter_autoShowInHome_tips), familyGroupBean.getName()), "",
                                context.getString(R.string.thing_messageCenter_change_home), context.getString(R.string.thing_ez_status_failed_know), new BooleanConfirmAndCancelListener() {
                                    @Override
                                    public boolean onConfirm(Object object) {
                                        familyService.shiftCurrentFamily(familyGroupBean.getId(), familyGroupBean.getName());
                                        familyService.getHomeDetail(new IThingHomeResultCallback() {
                                            @Override
                                            public void onSuccess(HomeBean bean) {
                                                ProgressUtils.hideLoadingViewFullPage();
                                                UrlRouter.execute(context, actionUrl);
                                            }

                                            @Override
                                            public void onError(String errorCode, String errorMsg) {
                                                ProgressUtils.hideLoadingViewFullPage();
                                                NetworkErrorHandler.showErrorTip(context, errorCode, errorMsg);
                                            }
                                        }, false);
                                        return true;
                                    }

                                    @Override
                                    public boolean onCancel(Object object) {
                                        return true;
                                    }
                                });
                    }
                }
            });
        } else if (TextUtils.equals(uri.getHost(), "executeFail")) {
            // The message time travels as a long extra beside the unchanged action URL.
            Bundle bundle = new Bundle();
            bundle.putLong("time", messageStatusBean.getData().getTime());
            UrlRouter.execute(context, actionUrl, bundle);
        } else {
            UrlRouter.execute(context, actionUrl);
        }
    }

    private boolean isRemovedDeviceError(BusinessResponse businessResponse) {
        // Null-safe, so a failure delivered without a response is treated as an ordinary error.
        return businessResponse != null && TextUtils.equals(ERROR_DEVICE_REMOVED, businessResponse.getErrorCode());
    }

    private void handleRemovedDeviceRouter(Activity context,
                                           Uri uri,
                                           String actionUrl,
                                           String devId,
                                           FamilyGroupBean familyGroupBean,
                                           BusinessResponse businessResponse,
                                           String dateTime,
                                           int imageRotate) {
        // Asks whether event storage is on for this device and fallback home. In both the failure
        // case and the storage-off case, the tip shown uses the error from the earlier home
        // lookup, not this response.
        mRepository.getIpcStorageInfo(devId, String.valueOf(familyGroupBean.getId()), new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse consultOpenNotification1, Boolean isOpenIpcEventStorage, String s) {
                mIsShowProgress.postValue(false);
                NetworkErrorHandler.showErrorTip(context, businessResponse.getErrorCode(), businessResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse consultOpenNotification1, Boolean isOpenIpcEventStorage, String s) {
                mIsShowProgress.postValue(false);
                if (!Boolean.TRUE.equals(isOpenIpcEventStorage)) {
                    NetworkErrorHandler.showErrorTip(context, businessResponse.getErrorCode(), businessResponse.getErrorMsg());
                    return;
                }
                String routerUrl = CAMERA_PANEL_URL + "?devId=" + devId + "&type=ipcroute&time=" + dateTime
                        + "&rotation=" + imageRotate;
                String routerUrlWithParams = buildRemovedDeviceActionUrl(routerUrl, String.valueOf(familyGroupBean.getId()));
                // With isRemovedDevice false, executeDeviceRoute sends the built URL straight to
                // UrlRouter.
                executeDeviceRoute(context, uri, routerUrlWithParams, devId, false);
            }
        });
    }

    private void executeDeviceRoute(Activity context, Uri uri, String actionUrl, String devId, boolean isRemovedDevice) {
        // The panel service is used only when both the removed flag is set and the host is panel.
        // On that path, a missing service means nothing opens.
        if (isRemovedDevice && TextUtils.equals(uri.getHost(), "panel")) {
            AbsPanelCallerService panelCallerService = MicroServiceManager.getInstance().findServiceByInterface(AbsPanelCallerService.class.getName());
            if (panelCallerService != null)
                panelCallerService.goPanelWithCheckAndTip(context, devId, R.string.thing_messageCenter_deviceRemove_tips);
            return;
        }
        UrlRouter.execute(context, actionUrl);
    }

    /**
     * Rebuilds the query in its original order without isRemoved, homeId and tab, then appends
     * fresh values, so each of these three appears exactly once. Example: ?devId=d1&homeId=5 with
     * homeId 7 becomes ?devId=d1&isRemoved=1&homeId=7&tab= followed by the encoded cloud array.
     */
    private String buildRemovedDeviceActionUrl(String actionUrl, String homeId) {
        Uri uri = Uri.parse(actionUrl);
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String paramName : uri.getQueryParameterNames()) {
            if (TextUtils.equals(paramName, "isRemoved") || TextUtils.equals(paramName, "homeId")
                    || TextUtils.equals(paramName, "tab")) {
                continue;
            }
            // A repeated parameter keeps all its values in order. The single-value branch covers a
            // name that has no values in the list.
            List<String> paramValues = uri.getQueryParameters(paramName);
            if (paramValues == null || paramValues.isEmpty()) {
                builder.appendQueryParameter(paramName, uri.getQueryParameter(paramName));
            } else {
                for (String paramValue : paramValues) {
                    builder.appendQueryParameter(paramName, paramValue);
                }
            }
        }
        builder.appendQueryParameter("isRemoved", "1");
        builder.appendQueryParameter("homeId", homeId);
        builder.appendQueryParameter("tab", REMOVED_DEVICE_CLOUD_TAB);
        return builder.build().toString();
    }

    /**
     * Opens the camera panel in inspection mode with the report id, device, home and message time
     * as extras. The report id is read from the inspectionReportId key of the extend-params JSON,
     * and stays empty when there are no params or no such key.
     */
    private void jumpIpcInspectionReport(Context context, MessageStatusBean messageStatusBean, long homeId, String id) {
        String reportId = "";
        if (messageStatusBean.getData().getExtendParams() != null && JSON.parseObject(messageStatusBean.getData().getExtendParams()).containsKey("inspectionReportId")) {
            reportId = JSON.parseObject(messageStatusBean.getData().getExtendParams()).getInteger("inspectionReportId") + "";
        }
        // The extras are attached through the builder before execute, because this route is sent
        // by builder, not by URL string.
        UrlBuilder urlBuilder = UrlRouter.makeBuilder(context, "cameraPanel");
        Bundle bundle = new Bundle();
        bundle.putString("type", "ipc_inspection");
        bundle.putString("reportId", reportId);
        bundle.putString("devId", id);
        bundle.putString("homeId", homeId + "");
        bundle.putLong("time", messageStatusBean.getData().getTime());
        urlBuilder.putExtras(bundle);
        UrlRouter.execute(urlBuilder);
    }

    /**
     * Starts the video screen with the media URL, type, title, time, rotation and id of a message.
     * A home id of "0" or an empty one is left out entirely.
     */
    public void media(Context context, String url, MediaType mediaType, MessageStatusBean messageStatusBean) {
        Bundle bundle = new Bundle();
        bundle.putString("message_media_url", url);
        bundle.putString("message_media_type", mediaType.name());
        bundle.putString("message_media_title", messageStatusBean.getData().getMsgTypeContent());
        bundle.putLong("message_media_date", messageStatusBean.getData().getTime());
        bundle.putInt("message_media_rotate", messageStatusBean.getData().getImageRotate());
        bundle.putString("message_media_id", messageStatusBean.getData().getId());
        bundle.putBoolean("message_obj", false);
        String homeId = messageStatusBean.getData().getHomeId();
        if (!TextUtils.isEmpty(homeId) && !"0".equals(homeId)) {
            bundle.putString("homeId", homeId);
        }

        // Copies only four known keys from the extend params, plus a numeric homeId. Example:
        // {"prefixTime":3,"x":1} with homeId "12" gives {"prefixTime":3,"homeId":12}. A
        // non-numeric homeId is still kept as a bundle string but left out of this JSON.
        if (!TextUtils.isEmpty(messageStatusBean.getData().getExtendParams())) {
            JSONObject oldJson = JSON.parseObject(messageStatusBean.getData().getExtendParams());
            JSONObject json = new JSONObject();
            if (oldJson.containsKey("supportMultiFragments")) {
                json.put("supportMultiFragments", oldJson.getBooleanValue("supportMultiFragments"));
            }

            if (oldJson.containsKey("prefixTime")) {
                json.put("prefixTime", oldJson.getLongValue("prefixTime"));
            }

            if (oldJson.containsKey("eventTime")) {
                json.put("eventTime", oldJson.getLongValue("eventTime"));
            }

            if (oldJson.containsKey("birdName")) {
                json.put("birdName", oldJson.getString("birdName"));
            }
            if (!TextUtils.isEmpty(homeId) && !"0".equals(homeId)) {
                try {
                    json.put("homeId", Long.parseLong(homeId));
                } catch (NumberFormatException ignore) {
                }
            }
            bundle.putString("message_media_extend", json.toJSONString());
        }
        String actionUrl = messageStatusBean.getData().getActionURL();
        if (!TextUtils.isEmpty(actionUrl)) {
            Uri uri = Uri.parse(actionUrl);
            // Only device-type action URLs supply a camera uuid, taken from their devId parameter.
            if (TextUtils.equals(uri.getHost(), "panel") || TextUtils.equals(uri.getHost(), "cameraPanel")) {
                bundle.putString("extra_camera_uuid", uri.getQueryParameter("devId"));
            }
        }
        // An explicit intent to VideoActivity; this path does not go through the URL router.
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

}
