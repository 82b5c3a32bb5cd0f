package com.calverex.smart.message.custom;

import com.calverex.smart.message.base.bean.MessageTabBean;
import java.util.List;

/** The message center's pager adapter: one page per tab. */
public interface IMessageViewPagerAdapter {
    List<MessageTabBean> getData();

    void setData(List<MessageTabBean> data);
}
