package core.config;

/**
 * Compiled defaults. AdApp replaces CONFIG_ADS and isAllowShowInterSplash with values cached on the
 * device, and TIME_DELAY_SHOW_FULL and URL_ROOT with the remote config.
 */
public class Config {
    private static final String BANNER = "ca-app-pub-3940256099942544/6300978111";
    private static final String INTERSTITIAL = "ca-app-pub-3940256099942544/1033173712";
    private static final String OPEN = "ca-app-pub-3940256099942544/9257395921";

    /**
     * The ad slots, one JSON object per ad; the keys are MyAd's field names. ad_name is the slot
     * key the screens ask for, id keys the ad's show count.
     */
    public static String CONFIG_ADS = "["
            + ad("videoreverse_banner_home_bottom_150323", "Banner", BANNER) + ","
            + ad("videoreverse_banner_reveser_bottom_150323", "Banner", BANNER) + ","
            + ad("videoreverse_banner_process_bottom_150323", "Banner", BANNER) + ","
            + ad("videoreverse_banner_preview_bottom_150323", "Banner", BANNER) + ","
            + ad("videoreverse_banner_setting_bottom_150323", "Banner", BANNER) + ","
            + ad("videoreverse_banner_exit_150323", "Banner", BANNER) + ","
            + ad("Exit_Inter", "Banner", BANNER) + ","
            + ad("videoreverse_full_gotomydesign_150323", "Interstitial", INTERSTITIAL) + ","
            + ad("video_reverse_full_gotomysave_150323", "Interstitial", INTERSTITIAL) + ","
            + ad("videoreverse_full_backfromtutorial_150323", "Interstitial", INTERSTITIAL) + ","
            + ad("RV_And_Inter_Start_070823", "Interstitial", INTERSTITIAL) + ","
            + ad("RV_Splash_OpenAd_301022", "Open", OPEN) + ","
            + ad("RV_BackToApp_OpenAd_301022", "Open", OPEN)
            + "]";

    // Shows an interstitial instead of the open ad on the splash.
    public static boolean isAllowShowInterSplash = false;

    // Milliseconds an AdInterstitialNextActivity waits before its full-screen ad step.
    public static long TIME_DELAY_SHOW_FULL = 1000;

    public static String URL_ROOT = "https://policy.example/";

    // The OneSignal app id initOneSignal registers with; all zeros: no push account is set up.
    public static String ONE_SIGNAL_APP_ID = "00000000-0000-0000-0000-000000000000";

    private static String ad(String name, String format, String adId) {
        return "{\"ad_name\":\"" + name + "\",\"ad_format\":\"" + format + "\",\"ad_network\":\"Admob\","
                + "\"ad_id\":\"" + adId + "\",\"id\":\"" + name + "_0\",\"ad_enable\":true,\"ad_index\":0}";
    }
}
