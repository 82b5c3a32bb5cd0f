/*
 * Mutable holder passed to IProfilePictureView.setMedalInfo; the getters return the stored list
 * itself, not a copy.
 */
package com.calverex.smart.uibizcomponents.profilePicture.bean;

import java.util.ArrayList;
import java.util.List;

/** The user's medals: how many, and the achievements with their icons. */
public class MedalInfoBean {
    private int allCount;
    /**
     * The list starts empty, so a new bean returns an empty list rather than null, though the
     * setter can still store null.
     */
    private List<AchievementInfo> achievementInfoList = new ArrayList<>();

    public int getAllCount() {
        return allCount;
    }

    public void setAllCount(int allCount) {
        // The count is kept apart from the list, so it need not match the list's size.
        this.allCount = allCount;
    }

    public List<AchievementInfo> getAchievementInfoList() {
        return achievementInfoList;
    }

    public void setAchievementInfoList(List<AchievementInfo> achievementInfoList) {
        this.achievementInfoList = achievementInfoList;
    }

    public static class AchievementInfo {
        private String icon;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
