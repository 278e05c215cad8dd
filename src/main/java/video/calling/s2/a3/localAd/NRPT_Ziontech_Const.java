package video.calling.s2.a3.localAd;

/**
 * Ad settings that the splash fills from the ads-config server. check_ad starts as "admob", so
 * the menu works when the settings could not be fetched.
 */
public class NRPT_Ziontech_Const {

    public static String check_ad = "admob";

    /**
     * These stay empty strings until the splash stores served ids. As statics they keep their
     * values for the life of the process, across activities and tests.
     */
    public static String inter1 = "";
    public static String inter2 = "";
    public static String inter3 = "";
    public static String inter4 = "";

    public static String banner1 = "";
    public static String banner2 = "";

    public static String native1 = "";
    public static String native2 = "";

    public static String ADMOB_APP_ID = "";
    public static String ADMOB_BANNER_AD = "";
    public static String ADMOB_INTER_AD = "";
    public static String ADMOB_NATIVE_AD = "";
}
