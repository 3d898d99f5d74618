package com.belrivel.adsdk;

public final class R {
  private R() {}

  public static final class id {
    public static final int ad_app_icon = 2131296349;

    public static final int ad_body = 2131296350;

    public static final int ad_call_to_action = 2131296351;

    public static final int ad_headline = 2131296355;

    public static final int ad_media = 2131296356;

    public static final int ad_price = 2131296357;

    public static final int ad_stars = 2131296358;

    public static final int ad_advertiser = 2131296348;

    public static final int ad_store = 2131296359;

    public static final int ad_view = 2131296361;

    public static final int belrivel_adcontroller_adapter_ivAdTarget = 2131296822;

    public static final int belrivel_adcontroller_adapter_ivClose = 2131296823;

    public static final int belrivel_adcontroller_adapter_ivImage = 2131296824;

    public static final int belrivel_adcontroller_adapter_tvAdType = 2131296825;

    public static final int belrivel_adcontroller_adapter_tvDesc = 2131296826;

    public static final int belrivel_adcontroller_adapter_tvTitle = 2131296827;

    public static final int flImageMediaContainer = 2131296869;

    public static final int ivIcon = 2131297016;

    public static final int rlAdContainer = 2131297608;

    private id() {}
  }

  public static final class layout {
    public static final int belrivel_adcontroller_adapter_ad_express = 2131493132;

    public static final int belrivel_adcontroller_google_ad_banner = 2131493133;

    public static final int belrivel_adcontroller_google_ad_unified = 2131493134;

    public static final int belrivel_adcontroller_topon_ad_unified = 2131493135;

    private layout() {}
  }

  public static final class mipmap {
    //广告关闭按钮资源id
    public static final int belrivel_native_feed_icon_close = 2131624006;

    private mipmap() {}
  }

  public static final class string {

    public static final int app_name = 2131820682;

    private string() {

    }

  }

  public static final class xml {
    public static final int filepaths = 2132017153;

    public static final int toutiao_file_paths = 2132017162;

    private xml() {}
  }
}
