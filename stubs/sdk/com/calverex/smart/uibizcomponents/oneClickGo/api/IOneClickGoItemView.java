// Stand-in for the vendor UI components' tap-to-run card: icon, title and action count line.
package com.calverex.smart.uibizcomponents.oneClickGo.api;

import android.widget.ImageView;

public interface IOneClickGoItemView {
    OneClickGoFeature getFeature();

    void setSdvIcon(String url);

    ImageView obtainSdvIcon();

    void setTitle(String title);

    void setActionNum(int textRes);

    void setActionNum(String text);
}
