// Stand-in for the vendor SDK's page of messages.
package com.calverex.smart.sdk.bean.message;

import java.util.List;

public class MessageListBean {
    private int totalCount;
    private List<MessageBean> datas;

    public MessageListBean(int totalCount, List<MessageBean> datas) {
        this.totalCount = totalCount;
        this.datas = datas;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List<MessageBean> getDatas() {
        return datas;
    }
}
