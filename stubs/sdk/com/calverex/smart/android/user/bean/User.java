// Stand-in for the vendor user SDK's logged-in user bean.
package com.calverex.smart.android.user.bean;

public class User {
    private String uid;
    private String headPic;
    private String nickName;
    private String mobile;
    private String email;
    private String phoneCode;
    /** How the account registered: 0 by email, 1 by phone, else another way (by uid here). */
    private int regFrom;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public int getRegFrom() {
        return regFrom;
    }

    public void setRegFrom(int regFrom) {
        this.regFrom = regFrom;
    }
}
