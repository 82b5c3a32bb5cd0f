/*
 * Holds one entry of the list that DeviceRemoveBusiness.checkMallCredentialStatus returns.
 * CheckMallCredentialStatusListener hands these entries, with the device ids and the current home
 * id, to the manager's hasMallCredential check.
 */
package com.calverex.smart.device.remove.bean;

/** A mall credential (a bought service) and the object and home it belongs to. */
public class MallCredentialResult {
    /**
     * Plain fields with no defaults: anything the response omits stays null.
     */
    private String catalogCode;
    private String externalCode;
    private String objectId;
    private String objectOwner;

    public String getCatalogCode() { return catalogCode; }
    public void setCatalogCode(String catalogCode) { this.catalogCode = catalogCode; }
    public String getExternalCode() { return externalCode; }
    public void setExternalCode(String externalCode) { this.externalCode = externalCode; }
    public String getObjectId() { return objectId; }
    public void setObjectId(String objectId) { this.objectId = objectId; }
    public String getObjectOwner() { return objectOwner; }
    public void setObjectOwner(String objectOwner) { this.objectOwner = objectOwner; }
}
