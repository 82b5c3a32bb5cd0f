// Stand-in for the vendor user SDK's logged-in user bean.
package com.calverex.smart.android.user.bean;

public class User {
    private String uid;
    private String headPic;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getHeadPic() {
        return headPic;
    }
}
