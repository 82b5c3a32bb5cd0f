/*
 * Setters fill or style the head's parts and getFeature returns its ProfilePictureFeatureBean;
 * getTvNickname and getTvTel return the nickname and phone text views so callers can change them
 * directly.
 */
package com.calverex.smart.uibizcomponents.profilePicture.api;

import android.view.View;
import android.widget.TextView;

import com.calverex.smart.uibizcomponents.api.IUiBizBase;
import com.calverex.smart.uibizcomponents.profilePicture.bean.MedalInfoBean;
import com.calverex.smart.uibizcomponents.profilePicture.bean.ProfilePictureFeatureBean;

/** The personal center's head: avatar, nickname, phone, arrow, red badge and medals. */
public interface IProfilePictureView extends IUiBizBase {
    void setArrowIcon(String iconFontValue);

    void setShowArrowIcon(boolean show);

    void setArrowIconClickListener(View.OnClickListener clickListener);

    /**
     * The avatar can be set three ways: a URL alone, a URL with a drawable resource as its
     * default, or a resource only.
     */
    void setHeadPictureIcon(String headPictureUrl);

    void setHeadPictureIcon(String headPictureUrl, int defaultHeadPictureDrawableRes);

    void setHeadPictureIcon(int resouce);

    void setCircleHeadPicture();

    void setCircleHeadPicture(int circleBorderColor, int circleBorderWidth);

    void setNickName(String nickName);

    void setPhoneNo(String phoneNo);

    void shouldShowHeadPictureRedBadge(boolean show);

    ProfilePictureFeatureBean getFeature();

    TextView getTvNickname();

    TextView getTvTel();

    /**
     * Takes both the medal count and the achievement icons in one MedalInfoBean.
     */
    void setMedalInfo(MedalInfoBean medalInfoBean);

    void setMedalListener(View.OnClickListener clickListener);
}
