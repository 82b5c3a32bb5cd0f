package com.calverex.smart.bleota;

public final class R {
  private R() {}

  public static final class string {
    private string() {}

    public static int auto_test_bluetooth_devices_add = 2131952380;
    public static int bleconfig_ble_not_open = 2131952683;
    public static int bleconfig_open_gps_tip = 2131952686;
    public static int bleconfig_scan_know_mesh_tip_android = 2131952688;
    public static int bleconfig_scan_unknow_mesh_tip = 2131952689;
    public static int bluemesh_device_disconnect_tip = 2131952696;
    public static int bluemesh_please_open_bluetooth = 2131952698;
    public static int bluetooth_firmware_downloadfailure = 2131952705;
    public static int device_bluetooth_scan = 2131953203;
    public static int device_during_search_tip = 2131953210;
    public static int device_select_for_add = 2131953252;
    public static int firmware_no_update_title = 2131953714;
    public static int ota_ble_update_warning_text = 2131956523;
    public static int thing_ble_bind = 2131958115;
    public static int thing_ble_bound = 2131958116;
    public static int thing_firmware_auto_upgrade_switch_desc_when_possible = 2131958534;
    public static int thing_ota_ble_back_tip = 2131959269;
    public static int thing_ota_ble_content = 2131959270;
    public static int thing_ota_ble_device_connect_timeout_tip = 2131959271;
  }

  public static final class style {
    private style() {}

    public static int Theme_CustomDialog_Activity_NoAni = 2132017757;
  }
}
