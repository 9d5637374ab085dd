package unnamed;

/**
 * The ad settings. AdDataTask in Ads_SplashActivity fills the ids from the ad service; until it
 * answers they stay the empty literal and the ad screen is not active.
 */
public class AdConfig {
    /** The folder of the ad service's scripts. */
    public static String AD_DATA = "http://adservice.example/prank_adservice/";

    public static boolean adsEnabled = true;
    public static boolean interstitialEnabled = true;

    public static String isAdScreenActive = "NO";

    public static String F_NATIVE_ID_ONE = "";
    public static String F_NATIVE_ID_TWO = "";
    public static String F_INTERSTITIAL_ID_ONE = "";
    public static String F_INTERSTITIAL_ID_TWO = "";
    public static String F_BANNER_ID = "";
    public static String GOOGLE_REWARD_VIDEO_AD_ID = "";
    public static String G_NATIVE_ID_ONE = "";
    public static String G_NATIVE_ID_TWO = "";
    public static String G_INTERSTITIAL_ID_ONE = "";
    public static String G_INTERSTITIAL_ID_TWO = "";
    public static String G_BANNER_ID = "";
    public static String APPID = "";
}
