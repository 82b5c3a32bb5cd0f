package com.calverex.smart.browser;

public final class R {
  private R() {}

  public static final class layout {
    private layout() {}

    public static int activity_browser = 2131558526;
  }

  public static final class id {
    private id() {}

    public static int action_bar_layout = 2131361861;
    public static int browser_layout = 2131362057;
    public static int hybridWebView = 2131362811;
    public static int thing_hb_error_image = 2131364457;
    public static int thing_hb_loading_bg = 2131364458;
    public static int thing_hb_loading_progress = 2131364459;
    public static int thing_hb_loading_text = 2131364460;
    public static int thing_hb_navi = 2131364461;
    public static int thing_hb_navi_next = 2131364462;
    public static int thing_hb_navi_pre = 2131364463;
    public static int thing_hb_navi_refresh = 2131364464;
  }

  public static final class string {
    private string() {}

    public static int panel_wb_warning = 2131956612;
    public static int panel_wb_warning_content = 2131956613;
    public static int panel_wb_warning_open_app_failure = 2131956614;
  }
}
