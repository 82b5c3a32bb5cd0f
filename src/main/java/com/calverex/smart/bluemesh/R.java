package com.calverex.smart.bluemesh;

public final class R {
  private R() {}

  public static final class bool {
    private bool() {}

    public static int is_need_blemesh_support = 2131034163;
  }

  public static final class drawable {
    private drawable() {}

    public static int bluemesh_group_tip_icon = 2131230924;
    public static int bluemesh_icon_device = 2131230926;
    public static int bluemesh_icon_device_default = 2131230927;
    public static int bluemesh_icon_mesh_warn = 2131230929;
    public static int bluemesh_round_shape = 2131230931;
  }

  public static final class string {
    private string() {}

    public static int bluemesh_device_add_group_full = 2131952695;
    public static int bluemesh_stop_config = 2131952699;
    public static int group_has_unbinded = 2131953819;
    public static int mesh_group_full_tip = 2131956121;
    public static int thing_mesh_ble_add_device = 2131958993;
    public static int thing_mesh_ble_add_group_tip = 2131958995;
    public static int thing_mesh_ble_can_add = 2131958997;
    public static int thing_mesh_ble_discard = 2131958999;
    public static int thing_mesh_ble_group_list_failure = 2131959004;
    public static int thing_mesh_ble_group_list_save = 2131959005;
    public static int thing_mesh_ble_group_nodevice = 2131959006;
    public static int thing_mesh_ble_group_unadmin = 2131959008;
    public static int thing_mesh_ble_have_add = 2131959009;
    public static int thing_mesh_ble_open_help = 2131959014;
    public static int thing_mesh_ble_please_ble_connect = 2131959019;
    public static int thing_mesh_ble_scan = 2131959021;
    public static int thing_mesh_ble_scan_device = 2131959022;
    public static int thing_mesh_ble_status_unadmin = 2131959028;
    public static int thing_mesh_ble_unable_alarm = 2131959029;
    public static int thing_mesh_ble_user_help_title = 2131959030;
    public static int thing_migration_toolbar_title = 2131959092;
    public static int thing_panel_confirm_unbind_device = 2131959323;
  }
}
