/*
 * Implements the message list's cloud calls on two backends. Listing and deleting go through the
 * home SDK's message instance, while reading, family lookups and the IPC storage check go through
 * one MessageBusiness held for the repository's life. Every Result-based call first sets the
 * network state to LOADING. On success it sets the value before LOADED; on failure it sets only an
 * error state with the cloud's code and message, leaving the value as it was. onDestroy hands the
 * shutdown to MessageBusiness.
 */
package com.calverex.smart.message.base.lifecycle.repository;

import android.text.TextUtils;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.android.user.api.IBooleanCallback;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.message.base.bean.MessageStatusBean;
import com.calverex.smart.message.base.bean.result.NetworkState;
import com.calverex.smart.message.base.bean.result.Result;
import com.calverex.smart.personal.message.core.bean.FamilyGroupBean;
import com.calverex.smart.personal.message.core.business.MessageBusiness;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.message.MessageBean;
import com.calverex.smart.sdk.bean.message.MessageListBean;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The message list's cloud calls: lists and deletes through the home SDK's message instance, reads through MessageBusiness. */
public class MessageRepositoryImpl implements MessageRepository {
    private final MessageBusiness mBusiness = new MessageBusiness();

    /**
     * Turns a comma-joined id string into a list. Null or "" gives an empty list and "a,b" gives
     * [a, b]. "a,b," also gives [a, b], because String.split drops trailing empty parts. The list
     * from Arrays.asList cannot grow or shrink.
     */
    private static List<String> split(String joined) {
        return TextUtils.isEmpty(joined) ? Collections.emptyList() : Arrays.asList(joined.split(","));
    }

    @Override
    public void requestMessageListByType(int msgType, int offset, int limit, Result<List<MessageStatusBean>> result) {
        // Null sources and 0 for both times make the query unfiltered.
        requestMessageList(msgType, null, 0, 0, offset, limit, result);
    }

    @Override
    public void requestMessageBySrcId(int msgType, String msgSrcId, int offset, int limit, Result<List<MessageStatusBean>> result) {
        // The one source is passed as a single-element list.
        requestMessageList(msgType, Collections.singletonList(msgSrcId), 0, 0, offset, limit, result);
    }

    @Override
    public void requestMessageList(int msgType, List<String> msgSrcIds, long startTime, long endTime, int offset, int limit,
                                   Result<List<MessageStatusBean>> result) {
        result.networkState.setValue(NetworkState.LOADING);
        ThingHomeSdk.getMessageInstance().getMessageList(offset, limit, msgType, msgSrcIds, startTime, endTime,
            new IThingDataCallback<MessageListBean>() {
                @Override
                public void onSuccess(MessageListBean page) {
                    List<MessageStatusBean> list = new ArrayList<>();
                    for (MessageBean bean : page.getDatas()) {
                        // Each row takes the message's own type, not the msgType asked for.
                        list.add(new MessageStatusBean(bean.getMsgType(), bean));
                    }
                    // The value is set before LOADED, so an observer reacting to LOADED already
                    // finds the new page in t.
                    result.t.setValue(list);
                    result.networkState.setValue(NetworkState.LOADED);
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    result.networkState.setValue(NetworkState.error(errorCode, errorMessage));
                }
            });
    }

    @Override
    public void deleteMessageByIds(int msgType, String ids, String msgSrcIds, Result<Boolean> result) {
        result.networkState.setValue(NetworkState.LOADING);
        // Message ids and source ids arrive comma-joined and are split into lists for the SDK.
        ThingHomeSdk.getMessageInstance().deleteMessageWithType(msgType, split(ids), split(msgSrcIds), new IBooleanCallback() {
            @Override
            public void onSuccess() {
                result.t.setValue(true);
                result.networkState.setValue(NetworkState.LOADED);
            }

            @Override
            public void onError(String code, String error) {
                result.networkState.setValue(NetworkState.error(code, error));
            }
        });
    }

    /**
     * Adapts a Result to a Business.ResultListener. LOADING is set here, when the listener is
     * built, which is just before the read request is sent.
     */
    private Business.ResultListener<Boolean> into(Result<Boolean> result) {
        result.networkState.setValue(NetworkState.LOADING);
        return new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse response, Boolean value, String apiName) {
                result.networkState.setValue(NetworkState.error(response.getErrorCode(), response.getErrorMsg()));
            }

            @Override
            public void onSuccess(BusinessResponse response, Boolean value, String apiName) {
                // A null value from the cloud counts as false.
                result.t.setValue(Boolean.TRUE.equals(value));
                result.networkState.setValue(NetworkState.LOADED);
            }
        };
    }

    @Override
    public void readMessageByIds(int msgType, String ids, Result<Boolean> result) {
        mBusiness.readMessageList(msgType, ids, into(result));
    }

    @Override
    public void readAllMessages(int msgType, Result<Boolean> result) {
        mBusiness.readAllMessage(msgType, into(result));
    }

    @Override
    public void getFamilyByDevice(String devId, Business.ResultListener<FamilyGroupBean> listener) {
        mBusiness.getFamilyByDevice(devId, listener);
    }

    @Override
    public void getFamilyByScene(String sceneId, Business.ResultListener<FamilyGroupBean> listener) {
        mBusiness.getFamilyByScene(sceneId, listener);
    }

    @Override
    public void getIpcStorageInfo(String devId, String gid, Business.ResultListener<Boolean> listener) {
        mBusiness.getIpcStorageInfo(devId, gid, listener);
    }

    @Override
    public void onDestroy() {
        mBusiness.onDestroy();
    }
}
