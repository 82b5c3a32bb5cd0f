package com.calverex.smart.device.remove.bean;

/** Whether the devices have a subscription or value-added service, and whether they may be deleted with it. */
public class CheckServiceStatusResult {
    private Boolean haveSubscribe;
    private Boolean haveService;
    private Boolean deleteFlag;
    private String vasUrl;

    public Boolean getHaveSubscribe() { return haveSubscribe; }
    public void setHaveSubscribe(Boolean haveSubscribe) { this.haveSubscribe = haveSubscribe; }
    public Boolean getHaveService() { return haveService; }
    public void setHaveService(Boolean haveService) { this.haveService = haveService; }
    public Boolean getDeleteFlag() { return deleteFlag; }
    public void setDeleteFlag(Boolean deleteFlag) { this.deleteFlag = deleteFlag; }
    public String getVasUrl() { return vasUrl; }
    public void setVasUrl(String vasUrl) { this.vasUrl = vasUrl; }
}
