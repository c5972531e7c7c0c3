package com.solrivia.mobile;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static int adHeight = 0x7f040028;

    public static int adWidth = 0x7f04002d;

    public static int configId = 0x7f0400c9;

    public static int cornerRadius = 0x7f0400e2;

    public static int refreshIntervalSec = 0x7f040275;
  }

  public static final class drawable {
    private drawable() {}

    public static int drw_button_rounded_outlined = 0x7f080277;

    public static int drw_get_button_rounded = 0x7f080278;

    public static int drw_ring = 0x7f080279;

    public static int drw_timer_circle = 0x7f08027a;

    public static int ic_volume_off = 0x7f080314;

    public static int ic_volume_on = 0x7f080315;

    public static int prebid_ic_back_active = 0x7f080446;

    public static int prebid_ic_back_inactive = 0x7f080447;

    public static int prebid_ic_close_browser = 0x7f080448;

    public static int prebid_ic_close_interstitial = 0x7f080449;

    public static int prebid_ic_forth_active = 0x7f08044a;

    public static int prebid_ic_forth_inactive = 0x7f08044b;

    public static int prebid_ic_media_next = 0x7f08044c;

    public static int prebid_ic_open_in_browser = 0x7f08044d;

    public static int prebid_ic_refresh = 0x7f08044e;
  }

  public static final class id {
    private id() {}

    public static int Progress = 0x7f0a0010;

    public static int app_icon = 0x7f0a0230;

    public static int app_name = 0x7f0a0232;

    public static int btn_watch_again = 0x7f0a02cc;

    public static int get_button = 0x7f0a037d;

    public static int iv_close_interstitial = 0x7f0a04f5;

    public static int iv_info = 0x7f0a04f8;

    public static int iv_skip = 0x7f0a04fb;

    public static int iv_sound_interstitial = 0x7f0a04fc;

    public static int lblCountdown = 0x7f0a050d;

    public static int lytCountdown = 0x7f0a0522;

    public static int rl_count_down = 0x7f0a0656;

    public static int tv_learn_more = 0x7f0a06fc;

    public static int web_view_banner = 0x7f0a0724;
  }

  public static final class layout {
    private layout() {}

    public static int lyt_call_to_action = 0x7f0d01c9;

    public static int lyt_close = 0x7f0d01ca;

    public static int lyt_countdown_circle_overlay = 0x7f0d01cb;

    public static int lyt_generic_end_card = 0x7f0d01cc;

    public static int lyt_info = 0x7f0d01cd;

    public static int lyt_skip = 0x7f0d01ce;

    public static int lyt_sound = 0x7f0d01cf;

    public static int lyt_watch_again = 0x7f0d01d0;
  }

  public static final class string {
    private string() {}

    public static int text_learn_more = 0x7f1202ac;

    public static int watch_again = 0x7f120330;
  }

  public static final class style {
    private style() {}

    public static int AppBaseTheme = 0x7f130006;

    public static int AppTheme = 0x7f130007;

    public static int FullScreenDialogTheme = 0x7f1300e0;
  }

  public static final class styleable {
    private styleable() {}

    public static int[] BannerView = {
      0x7f040028, 0x7f04002d, 0x7f0400c9, 0x7f040275
    };

    public static int BannerView_adHeight = 0;

    public static int BannerView_adWidth = 1;

    public static int BannerView_configId = 2;

    public static int BannerView_refreshIntervalSec = 3;

    public static int[] RoundedImageView = {
      0x7f0400e2
    };

    public static int RoundedImageView_cornerRadius = 0;
  }
}
