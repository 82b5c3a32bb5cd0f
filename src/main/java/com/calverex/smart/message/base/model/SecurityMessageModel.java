/*
 * Extends the message list model with alarm filters by source, by date and by event codes, and
 * with the entries the filter pickers show. refresh and loadMore pick a path on each call. For
 * message type 4, or when there is no source or date filter, they defer to the base model.
 * Otherwise they call requestMessageList with the stored sources and times, sending the first page
 * to mBeanResult and later pages to mLoadMoreResult. Homes, devices and event types all publish
 * into the one filterData, so it holds whichever list was asked for last.
 */
package com.calverex.smart.message.base.model;

import androidx.lifecycle.MutableLiveData;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingGetHomeListCallback;
import com.calverex.smart.message.base.bean.SecurityFilterItemBean;
import com.calverex.smart.message.base.lifecycle.model.MessageModel;
import com.calverex.smart.sdk.bean.DeviceBean;
import java.util.ArrayList;
import java.util.List;

/** The alarm list with its filters: by device, by date and by event; the filters' entries come from the cloud's homes and devices. */
public class SecurityMessageModel extends MessageModel {
    public final MutableLiveData<List<SecurityFilterItemBean>> filterData = new MutableLiveData<>();
    private List<String> mMsgSrcIds;
    private List<String> mMsgCodes;
    private long mStartTime;
    private long mEndTime;
    private int mMessageType;

    public void setFilterParams(List<String> msgSrcIds, long startTime, long endTime, List<String> msgCodes) {
        mMsgSrcIds = msgSrcIds;
        mStartTime = startTime;
        mEndTime = endTime;
        mMsgCodes = msgCodes;
    }

    public void setFilterDate(long startTime, long endTime) {
        mStartTime = startTime;
        mEndTime = endTime;
    }

    public void setMsgSrcIds(List<String> msgSrcIds) {
        mMsgSrcIds = msgSrcIds;
    }

    public void setMsgCodes(List<String> msgCodes) {
        mMsgCodes = msgCodes;
    }

    @Override
    public void refresh(int messageType, String msgSrcId) {
        // Kept for the no-argument refresh, which has no type of its own and uses 0 until this
        // runs.
        mMessageType = messageType;
        if (messageType == 4 || !hasFilter()) {
            super.refresh(messageType, msgSrcId);
        } else {
            // The filtered path ignores msgSrcId and uses the stored source ids.
            refresh();
        }
    }

    @Override
    public void loadMore(int messageType, String msgSrcId, int offset) {
        if (messageType == 4 || !hasFilter()) {
            super.loadMore(messageType, msgSrcId, offset);
        } else {
            mRepository.requestMessageList(messageType, mMsgSrcIds, mStartTime, mEndTime, offset, LIMIT, mLoadMoreResult);
        }
    }

    /** Reloads the first page with the filters set. */
    public void refresh() {
        mRepository.requestMessageList(mMessageType, mMsgSrcIds, mStartTime, mEndTime, 0, LIMIT, mBeanResult);
    }

    /**
     * True when any source id is set or either time is non-zero. For example, setFilterDate(1000,
     * 0) alone is enough to take the filtered path.
     */
    private boolean hasFilter() {
        return (mMsgSrcIds != null && !mMsgSrcIds.isEmpty()) || mStartTime != 0 || mEndTime != 0;
    }

    /** The user's homes as filter entries. */
    public void getFamilyList() {
        ThingHomeSdk.getHomeManagerInstance().queryHomeList(new IThingGetHomeListCallback() {
            @Override
            public void onSuccess(List<HomeBean> homes) {
                List<SecurityFilterItemBean> list = new ArrayList<>();
                // Home ids become strings here; getDeviceListByHomeId parses them back to long.
                for (HomeBean home : homes) list.add(new SecurityFilterItemBean(1, String.valueOf(home.getHomeId()), home.getName()));
                filterData.setValue(list);
            }

            // A failed home query leaves filterData as it was.
            @Override
            public void onError(String errorCode, String error) {
            }
        });
    }

    /** A home's devices as filter entries. */
    public void getDeviceListByHomeId(String homeId) {
        List<SecurityFilterItemBean> list = new ArrayList<>();
        // A homeId that is not a decimal long makes Long.parseLong throw NumberFormatException.
        for (DeviceBean device : ThingHomeSdk.getDataInstance().getHomeDeviceList(Long.parseLong(homeId))) {
            list.add(new SecurityFilterItemBean(2, device.getDevId(), device.getName()));
        }
        filterData.setValue(list);
    }

    /** The event types as filter entries: the cloud's messages carry no event codes, so there are none. */
    public void getMessageTypeList() {
        filterData.setValue(new ArrayList<>());
    }
}
