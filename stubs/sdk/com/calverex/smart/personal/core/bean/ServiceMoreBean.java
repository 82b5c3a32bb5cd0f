// Stand-in for the vendor personal-center core's third-party service list as the personal center keeps it.
package com.calverex.smart.personal.core.bean;

import java.util.List;

public class ServiceMoreBean {
    private boolean activeService;
    private List<SingleServiceBean> thirdBeans;

    public ServiceMoreBean() {
    }

    public ServiceMoreBean(boolean activeService, List<SingleServiceBean> thirdBeans) {
        this.activeService = activeService;
        this.thirdBeans = thirdBeans;
    }

    public boolean isActiveService() {
        return activeService;
    }

    public void setActiveService(boolean activeService) {
        this.activeService = activeService;
    }

    public List<SingleServiceBean> getThirdBeans() {
        return thirdBeans;
    }

    public void setThirdBeans(List<SingleServiceBean> thirdBeans) {
        this.thirdBeans = thirdBeans;
    }
}
