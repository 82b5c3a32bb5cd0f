// Stand-in for the vendor personal-center core's answer of the cloud's third-party service list.
package com.calverex.smart.personal.core.bean;

import java.util.List;

public class ServiceBean {
    private List<VasServiceConfig> appServiceList;
    private Integer onlyVoice;

    public List<VasServiceConfig> getAppServiceList() {
        return appServiceList;
    }

    public void setAppServiceList(List<VasServiceConfig> appServiceList) {
        this.appServiceList = appServiceList;
    }

    public Integer getOnlyVoice() {
        return onlyVoice;
    }

    public void setOnlyVoice(Integer onlyVoice) {
        this.onlyVoice = onlyVoice;
    }

    /** One value-added service: its name, icon, page or mini-app link and corner badge. */
    public static class VasServiceConfig {
        private String serviceName;
        private String serviceIcon;
        private String pageLink;
        private String widgetUrl;
        private int miniAppCornerEnable;
        private String miniAppCornerText;

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public String getServiceIcon() {
            return serviceIcon;
        }

        public void setServiceIcon(String serviceIcon) {
            this.serviceIcon = serviceIcon;
        }

        public String getPageLink() {
            return pageLink;
        }

        public void setPageLink(String pageLink) {
            this.pageLink = pageLink;
        }

        public String getWidgetUrl() {
            return widgetUrl;
        }

        public void setWidgetUrl(String widgetUrl) {
            this.widgetUrl = widgetUrl;
        }

        public int getMiniAppCornerEnable() {
            return miniAppCornerEnable;
        }

        public void setMiniAppCornerEnable(int miniAppCornerEnable) {
            this.miniAppCornerEnable = miniAppCornerEnable;
        }

        public String getMiniAppCornerText() {
            return miniAppCornerText;
        }

        public void setMiniAppCornerText(String miniAppCornerText) {
            this.miniAppCornerText = miniAppCornerText;
        }
    }
}
