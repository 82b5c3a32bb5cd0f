package com.calverex.smart.calendar.api;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static int autoStart = 2130968664;
    public static int barCount = 2130968697;
    public static int borderColor = 2130968723;
    public static int borderSpace = 2130968725;
    public static int borderWidth = 2130968726;
    public static int borderWidths = 2130968727;
    public static int circleGap = 2130968833;
    public static int circleSize = 2130968835;
    public static int clipRadius = 2130968843;
    public static int dampingFactor = 2130969000;
    public static int dividerColor = 2130969026;
    public static int duration = 2130969075;
    public static int headerBackgroundColor = 2130969185;
    public static int headerHeight = 2130969186;
    public static int lineHeight = 2130969455;
    public static int maxAlpha = 2130969540;
    public static int maxPullHeight = 2130969548;
    public static int minAlpha = 2130969557;
    public static int mode = 2130969570;
    public static int pullToRefreshText = 2130969738;
    public static int refreshEnabled = 2130969787;
    public static int refreshTriggerHeight = 2130969788;
    public static int refreshingText = 2130969794;
    public static int releaseToRefreshText = 2130969799;
    public static int showHeaderInitially = 2130969881;
    public static int squareBorderColor = 2130969930;
    public static int squareBorderWidth = 2130969931;
    public static int squareCornerRadius = 2130969932;
    public static int textColor = 2130970049;
    public static int thing_content_view_id = 2130970176;
    public static int thing_left_view_id = 2130970190;
    public static int thing_right_view_id = 2130970198;
    public static int useCustomHeader = 2130970316;
  }

  public static final class color {
    private color() {}

    public static int ai_50_black = 2131099681;
    public static int ai_action_cell_bg = 2131099682;
    public static int ai_action_cmd_bg = 2131099683;
    public static int ai_audio_breathing_bg = 2131099684;
    public static int ai_audio_breathing_fg = 2131099685;
    public static int ai_bar_bg = 2131099686;
    public static int ai_card_item_icon_bg = 2131099687;
    public static int ai_card_local_item_bg = 2131099688;
    public static int ai_cc_phone_blue = 2131099689;
    public static int ai_chat_dialog_bg = 2131099690;
    public static int ai_chat_edit_layout_bg_center = 2131099691;
    public static int ai_chat_edit_layout_bg_end = 2131099692;
    public static int ai_chat_edit_layout_bg_start = 2131099693;
    public static int ai_chat_interrupt = 2131099694;
    public static int ai_chat_res_square_round_stroke = 2131099695;
    public static int ai_chat_right_bg_color = 2131099696;
    public static int ai_chat_text_color = 2131099697;
    public static int ai_divider = 2131099698;
    public static int ai_greeting_bg = 2131099699;
    public static int ai_greeting_bg_stroke = 2131099700;
    public static int ai_home_card_action_bg = 2131099701;
    public static int ai_home_card_arrow = 2131099702;
    public static int ai_home_card_bg_stroke = 2131099703;
    public static int ai_internet_search_bg = 2131099704;
    public static int ai_local_card_item_bg_end = 2131099705;
    public static int ai_local_card_item_bg_start = 2131099706;
    public static int ai_local_card_item_txt = 2131099707;
    public static int ai_multi_media_res_mask = 2131099708;
    public static int ai_new_bottom_btn_text = 2131099709;
    public static int ai_new_close_btn_bg = 2131099710;
    public static int ai_phone_saying = 2131099711;
    public static int ai_pull_down_icon = 2131099712;
    public static int ai_red = 2131099713;
    public static int ai_remind_aviator_border = 2131099714;
    public static int ai_remind_line = 2131099715;
    public static int ai_swipe_menu_delete_bg = 2131099716;
    public static int ai_swipe_menu_rename_bg = 2131099717;
    public static int ai_text_70_white = 2131099718;
    public static int ai_text_90_white = 2131099719;
    public static int ai_text_black = 2131099720;
    public static int ai_text_blue = 2131099721;
    public static int ai_text_blue_gray = 2131099722;
    public static int ai_text_gray = 2131099723;
    public static int ai_text_see_more_blue = 2131099724;
    public static int black = 2131099756;
    public static int purple_200 = 2131100389;
    public static int purple_500 = 2131100390;
    public static int purple_700 = 2131100391;
    public static int recycler_swipe_color_loading_color1 = 2131100407;
    public static int recycler_swipe_color_loading_color2 = 2131100408;
    public static int recycler_swipe_color_loading_color3 = 2131100409;
    public static int recycler_swipe_color_text_gray = 2131100410;
    public static int source_bg = 2131100472;
    public static int teal_200 = 2131100487;
    public static int teal_700 = 2131100488;
    public static int white = 2131101190;
  }

  public static final class id {
    private id() {}

    public static int continuous = 2131362302;
    public static int single = 2131364293;
  }

  public static final class string {
    private string() {}

    public static int app_name = 2131952277;
  }

  public static final class styleable {
    private styleable() {}

    public static int AICircleClipImageView_borderColor = 0;
    public static int AICircleClipImageView_borderWidths = 1;
    public static int AICircleClipImageView_clipRadius = 2;
    public static int AIHomeBottomLayout_mode = 0;
    public static int AudioVisualizerView_barCount = 0;
    public static int AudioVisualizerView_borderSpace = 1;
    public static int AudioVisualizerView_borderWidth = 2;
    public static int BreathingAudioView_autoStart = 0;
    public static int BreathingAudioView_duration = 1;
    public static int BreathingAudioView_maxAlpha = 2;
    public static int BreathingAudioView_minAlpha = 3;
    public static int DividerView_circleGap = 0;
    public static int DividerView_circleSize = 1;
    public static int DividerView_dividerColor = 2;
    public static int DividerView_lineHeight = 3;
    public static int RoundSquareImageView_squareBorderColor = 0;
    public static int RoundSquareImageView_squareBorderWidth = 1;
    public static int RoundSquareImageView_squareCornerRadius = 2;
    public static int SmartPullRefreshLayout_dampingFactor = 0;
    public static int SmartPullRefreshLayout_headerBackgroundColor = 1;
    public static int SmartPullRefreshLayout_headerHeight = 2;
    public static int SmartPullRefreshLayout_maxPullHeight = 3;
    public static int SmartPullRefreshLayout_pullToRefreshText = 4;
    public static int SmartPullRefreshLayout_refreshEnabled = 5;
    public static int SmartPullRefreshLayout_refreshTriggerHeight = 6;
    public static int SmartPullRefreshLayout_refreshingText = 7;
    public static int SmartPullRefreshLayout_releaseToRefreshText = 8;
    public static int SmartPullRefreshLayout_showHeaderInitially = 9;
    public static int SmartPullRefreshLayout_textColor = 10;
    public static int SmartPullRefreshLayout_useCustomHeader = 11;
    public static int recycler_swipe_SwipeMenuLayout_thing_content_view_id = 0;
    public static int recycler_swipe_SwipeMenuLayout_thing_left_view_id = 1;
    public static int recycler_swipe_SwipeMenuLayout_thing_right_view_id = 2;
    public static int[] AICircleClipImageView = {
      2130968723, 2130968727, 2130968843
    };
    public static int[] AIHomeBottomLayout = {
      2130969570
    };
    public static int[] AudioVisualizerView = {
      2130968697, 2130968725, 2130968726
    };
    public static int[] BreathingAudioView = {
      2130968664, 2130969075, 2130969540, 2130969557
    };
    public static int[] DividerView = {
      2130968833, 2130968835, 2130969026, 2130969455
    };
    public static int[] RoundSquareImageView = {
      2130969930, 2130969931, 2130969932
    };
    public static int[] SmartPullRefreshLayout = {
      2130969000, 2130969185, 2130969186, 2130969548, 2130969738, 2130969787, 2130969788, 2130969794, 2130969799, 2130969881, 2130970049, 2130970316
    };
    public static int[] recycler_swipe_SwipeMenuLayout = {
      2130970176, 2130970190, 2130970198
    };
  }
}
