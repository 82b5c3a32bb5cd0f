/*
 * Declares the message list's cloud calls. List, delete and read calls report through the Result
 * passed in, whose two live data carry the value and the network state. Family lookups and the IPC
 * storage check report to a Business.ResultListener instead.
 */
package com.calverex.smart.message.base.lifecycle.repository;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.message.base.bean.MessageStatusBean;
import com.calverex.smart.message.base.bean.result.Result;
import com.calverex.smart.personal.message.core.bean.FamilyGroupBean;
import java.util.List;

/** The message list's cloud calls. */
public interface MessageRepository {
    /**
     * Returns a page of one type's messages from every source, at any time.
     */
    void requestMessageListByType(int msgType, int offset, int limit, Result<List<MessageStatusBean>> result);

    void requestMessageBySrcId(int msgType, String msgSrcId, int offset, int limit, Result<List<MessageStatusBean>> result);

    /** A page of a type's messages from the given sources (all when null) between two times in seconds (any when 0). */
    void requestMessageList(int msgType, List<String> msgSrcIds, long startTime, long endTime, int offset, int limit,
                            Result<List<MessageStatusBean>> result);

    /**
     * ids and msgSrcIds are each comma-joined lists.
     */
    void deleteMessageByIds(int msgType, String ids, String msgSrcIds, Result<Boolean> result);

    void readMessageByIds(int msgType, String ids, Result<Boolean> result);

    void readAllMessages(int msgType, Result<Boolean> result);

    void getFamilyByDevice(String devId, Business.ResultListener<FamilyGroupBean> listener);

    void getFamilyByScene(String sceneId, Business.ResultListener<FamilyGroupBean> listener);

    void getIpcStorageInfo(String devId, String gid, Business.ResultListener<Boolean> listener);

    void onDestroy();
}
