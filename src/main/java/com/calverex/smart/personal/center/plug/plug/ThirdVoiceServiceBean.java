package com.calverex.smart.personal.center.plug.plug;

import com.calverex.smart.personal.core.bean.SingleServiceBean;
import java.util.List;

/** The third-party service card's data: its services, how they show and whether the service is active. */
public class ThirdVoiceServiceBean {
    public List<SingleServiceBean> list;
    public ThirdType type;
    public boolean activeService;

    public boolean isActiveService() {
        return activeService;
    }
}
