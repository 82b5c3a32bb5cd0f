// Stand-in for the vendor's found-devices sheet: its title, a row a found device (tap: add, stop, see why it failed, edit), "Add all" and "Done", driven by the first commit's SearchDeviceListPresenter.
package com.calverex.smart.activator.device.discover.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import com.calverex.smart.activator.core.kit.builder.ThingActivatorScanBuilder;
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum;
import com.calverex.smart.activator.input.wifi.inter.InputWifiClickTypeEnum;
import com.calverex.smart.activator.search.result.R;
import com.calverex.smart.activator.search.result.bean.ThingDisplayActiveBean;
import com.calverex.smart.activator.search.result.plug.api.enums.ThingDeviceStateEnum;
import com.calverex.smart.activator.search.result.ui.control.SearchDeviceListPresenter;
import com.calverex.smart.activator.search.result.ui.inter.ISearchDeviceListView;
import com.calverex.smart.activator.search.result.viewmodel.SearchActiveViewModel;
import com.calverex.smart.activator.ui.kit.utils.wifiutil.Wifi;
import com.calverex.smart.android.ble.api.ScanType;
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ThingDiscoverDeviceFragment extends Fragment implements ISearchDeviceListView {
    public static final String TITLE = "Devices found nearby";

    private final List<ThingDisplayActiveBean> rows = new ArrayList<>();
    private LinearLayout rowViews;
    private SearchActiveViewModel viewModel;
    private SearchDeviceListPresenter presenter;
    private String ssid;
    private String password;
    private boolean clickSkip;

    public static ThingDiscoverDeviceFragment newInstance() {
        return new ThingDiscoverDeviceFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(inflater.getContext());
        title.setText(TITLE);
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, 48, 0, 48);
        root.addView(title);
        rowViews = new LinearLayout(inflater.getContext());
        rowViews.setOrientation(LinearLayout.VERTICAL);
        root.addView(rowViews);
        root.addView(button(getString(R.string.thing_activator_add_all), v -> presenter.startAllDevice()));
        root.addView(button(getString(R.string.action_done), v -> presenter.onClickDoneLogic()));
        return root;
    }

    private Button button(String text, View.OnClickListener listener) {
        Button button = new Button(requireContext());
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The phone's Wi-Fi, with the password saved when a device last joined it.
        ssid = Wifi.getCurrentSsid();
        password = ssid == null ? null : ThingSecurityPreferenceGlobalUtil.getString("THING_WIFI_PASSWD" + ssid);
        viewModel = new ViewModelProvider(this).get(SearchActiveViewModel.class);
        presenter = new SearchDeviceListPresenter(requireActivity(), viewModel, this, null);
        presenter.startObserver();
        ThingActivatorScanBuilder scan = new ThingActivatorScanBuilder();
        scan.setBlueScanDeviceTypeList(new ArrayList<>(Collections.singletonList(ScanType.SINGLE)));
        scan.setMillisTimeOut(120_000L);
        viewModel.startScan(scan);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) presenter.onDestroy();
    }

    private void show() {
        if (rowViews == null) return;
        rowViews.removeAllViews();
        for (ThingDisplayActiveBean bean : rows) {
            TextView row = new TextView(requireContext());
            row.setText(bean.getDeviceName() + ": " + word(bean));
            row.setPadding(32, 16, 32, 16);
            row.setOnClickListener(v -> {
                if (bean.isAddible() || bean.isRetryState()) presenter.startActiveByDevice(bean);
                else if (bean.isActiving() || bean.isActivatable()) presenter.cancelActiveDevice(bean);
                else if (bean.isFailure()) presenter.failureJump(bean);
                else if (bean.isActiveSuccess()) presenter.editDeviceInfo(bean);
            });
            rowViews.addView(row);
        }
    }

    /** The row's state as the user reads it, a failure with its reason. */
    private String word(ThingDisplayActiveBean bean) {
        switch (bean.getDeviceState()) {
            case DEVICE_WAIT_STATE: return getString(R.string.thing_activator_device_state_wait);
            case DEVICE_LOADING_STATE: return getString(R.string.thing_activator_device_state_loading);
            case DEVICE_PROCESSING_STATE: return getString(R.string.thing_activator_device_state_processing);
            case DEVICE_SUCCESS_STATE: return getString(R.string.thing_activator_device_state_success);
            case DEVICE_FAIL_STATE: return getString(R.string.thing_activator_device_state_fail, bean.getErrorMsg());
            case DEVICE_RETRY_STATE: return getString(R.string.thing_activator_device_state_retry, bean.getErrorMsg());
            default: return getString(R.string.thing_activator_device_state_add);
        }
    }

    private void set(List<ThingDisplayActiveBean> list, ThingDeviceStateEnum state) {
        for (ThingDisplayActiveBean bean : list) bean.setDeviceState(state);
        show();
    }

    @Override public List<ThingDisplayActiveBean> getAllData() { return new ArrayList<>(rows); }

    @Override
    public List<ThingDisplayActiveBean> getAllAvailableData() {
        List<ThingDisplayActiveBean> list = new ArrayList<>();
        for (ThingDisplayActiveBean bean : rows) if (!bean.isActiveSuccess()) list.add(bean);
        return list;
    }

    @Override
    public List<ThingDisplayActiveBean> getSuccessData() {
        List<ThingDisplayActiveBean> list = new ArrayList<>();
        for (ThingDisplayActiveBean bean : rows) if (bean.isActiveSuccess()) list.add(bean);
        return list;
    }

    @Override public void addData(ThingDisplayActiveBean bean) { rows.add(bean); show(); }
    @Override public void updateData(ThingDisplayActiveBean bean) { show(); }
    @Override public void itemInfoEdit(ThingDisplayActiveBean bean) { show(); }
    @Override public void itemWarningEffect(ThingDisplayActiveBean bean) { show(); }
    @Override public void itemStartEffect(List<ThingDisplayActiveBean> list) { set(list, ThingDeviceStateEnum.DEVICE_WAIT_STATE); }
    @Override public void itemLoadingEffect(List<ThingDisplayActiveBean> list) { set(list, ThingDeviceStateEnum.DEVICE_LOADING_STATE); }
    @Override public void itemProcessEffect(List<ThingDisplayActiveBean> list, int timeOut) { set(list, ThingDeviceStateEnum.DEVICE_PROCESSING_STATE); }
    @Override public void itemSuccessEffect(ThingDisplayActiveBean bean) { set(Collections.singletonList(bean), ThingDeviceStateEnum.DEVICE_SUCCESS_STATE); }
    @Override public void itemFailureEffect(List<ThingDisplayActiveBean> list) { set(list, ThingDeviceStateEnum.DEVICE_FAIL_STATE); }
    @Override public void itemRetryEffect(List<ThingDisplayActiveBean> list) { set(list, ThingDeviceStateEnum.DEVICE_RETRY_STATE); }
    @Override public void itemRetryWifiEffect(List<ThingDisplayActiveBean> list) { set(list, ThingDeviceStateEnum.DEVICE_RETRY_STATE); }
    @Override public void itemCancelEffect(List<ThingDisplayActiveBean> list) { set(list, ThingDeviceStateEnum.DEVICE_ADD_STATE); }

    @Override public String wifiName() { return ssid; }
    @Override public String wifiPassword() { return password; }
    // Devices join over Bluetooth here: no pairing token is handed out.
    @Override public String getToken() { return null; }
    @Override public void resetWifiInfo() { ssid = null; password = null; }
    @Override public boolean isClickSkip() { return clickSkip; }
    @Override public void setClickSkip(boolean skip) { clickSkip = skip; }
    @Override public ThingDeviceActiveModeEnum getCurrentBlueToothActiveModeType() { return viewModel.getCurrentBlueActiveMode(); }

    /** Asks for the Wi-Fi name and password; Skip goes on without Wi-Fi (a device that can do without joins by Bluetooth). */
    @Override
    public void requestWifiInfo(boolean isPnp, boolean is5G) {
        LinearLayout form = new LinearLayout(requireContext());
        form.setOrientation(LinearLayout.VERTICAL);
        EditText name = new EditText(requireContext());
        name.setText(Wifi.getCurrentSsid());
        EditText pwd = new EditText(requireContext());
        form.addView(name);
        form.addView(pwd);
        new AlertDialog.Builder(requireContext()).setView(form)
                .setPositiveButton(R.string.Confirm, (d, w) -> {
                    ssid = name.getText().toString();
                    password = pwd.getText().toString();
                    if (TextUtils.isEmpty(ssid)) presenter.restartActiveAfterChooseWifi(InputWifiClickTypeEnum.CANCEL, null, null);
                    else presenter.restartActiveNeedWifiDevice(ssid, password);
                })
                .setNegativeButton(R.string.action_cancel, (d, w) -> presenter.restartActiveAfterChooseWifi(InputWifiClickTypeEnum.CANCEL, null, null))
                .show();
    }

    @Override
    public void retryWiFiInput(ThingDisplayActiveBean bean, String ssid, boolean clear) {
        presenter.updateCurrentItem(bean);
        requestWifiInfo(bean.isPlugPlay(), bean.getScanDeviceBean().isSupport5G());
    }

    /** Asks whether a device that can join by cable does so, or by Wi-Fi. */
    @Override
    public void chooseBleWiredConnectType() {
        new AlertDialog.Builder(requireContext())
                .setPositiveButton("Cable", (d, w) -> presenter.restartActiveBleWiredDevice(true))
                .setNegativeButton("Wi-Fi", (d, w) -> presenter.restartActiveBleWiredDevice(false))
                .show();
    }
}
