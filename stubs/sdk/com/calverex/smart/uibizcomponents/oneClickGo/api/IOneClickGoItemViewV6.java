// Stand-in for the vendor UI components' tap-to-run card of style 6: coloured background and a check box.
package com.calverex.smart.uibizcomponents.oneClickGo.api;

public interface IOneClickGoItemViewV6 extends IOneClickGoItemView {
    void setCardBackground(int color);

    void setSdvIcon(int color, String url);

    void setCbLinkageStatus(boolean checked);
}
