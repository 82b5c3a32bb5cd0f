package com.calverex.smart.activator.search.result.ui.inter;

import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum;
import com.calverex.smart.activator.search.result.bean.ThingDisplayActiveBean;
import java.util.List;

/** The found-devices list as the presenter drives it: its rows, their effects, and the Wi-Fi given for them. */
public interface ISearchDeviceListView {
    /** Every row. */
    List<ThingDisplayActiveBean> getAllData();

    /** The rows that are not activated yet. */
    List<ThingDisplayActiveBean> getAllAvailableData();

    /** The activated rows. */
    List<ThingDisplayActiveBean> getSuccessData();

    /** Adds a row for a device that the scan found. */
    void addData(ThingDisplayActiveBean bean);

    void updateData(ThingDisplayActiveBean bean);

    void itemStartEffect(List<ThingDisplayActiveBean> list);

    void itemLoadingEffect(List<ThingDisplayActiveBean> list);

    void itemProcessEffect(List<ThingDisplayActiveBean> list, int timeOut);

    default void itemProcessEffect(List<ThingDisplayActiveBean> list) {
        itemProcessEffect(list, 120);
    }

    void itemWarningEffect(ThingDisplayActiveBean bean);

    void itemSuccessEffect(ThingDisplayActiveBean bean);

    void itemFailureEffect(List<ThingDisplayActiveBean> list);

    void itemRetryEffect(List<ThingDisplayActiveBean> list);

    void itemRetryWifiEffect(List<ThingDisplayActiveBean> list);

    void itemCancelEffect(List<ThingDisplayActiveBean> list);

    void itemInfoEdit(ThingDisplayActiveBean bean);

    String wifiName();

    String wifiPassword();

    String getToken();

    void resetWifiInfo();

    /** Asks for the Wi-Fi that the devices are to join. */
    void requestWifiInfo(boolean isPnp, boolean is5G);

    /** Asks the Wi-Fi again for a device whose Wi-Fi did not work. */
    void retryWiFiInput(ThingDisplayActiveBean bean, String ssid, boolean clear);

    boolean isClickSkip();

    void setClickSkip(boolean skip);

    void chooseBleWiredConnectType();

    ThingDeviceActiveModeEnum getCurrentBlueToothActiveModeType();
}
