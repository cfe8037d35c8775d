/*
 * Static settings shared across the app: two preference key names, two ad on/off flags, an ad
 * order value, placeholder ad unit IDs for two ad networks, a free-ad app ID and a fixed ad page
 * URL. getID joins the network IDs into one string.
 */
package com.quarovel.princess.tools;

public class Constants {

    /**
     * The two key strings are spelled the same as their field names and are not final.
     */
    public static String IS_FIRST_START = "IS_FIRST_START";
    public static String IS_FIRST_ENTER = "IS_FIRST_ENTER";

    /**
     * The two ad switches, set from the switch server's answers: true is on (1), false is off (0).
     * Both start on, and ads show while either one is on.
     */
    public static boolean AD_JRTT_OFF = true;
    public static boolean AD_Tencent_OFF = true;

    //广告轮询 1 为广点通优先， 2为穿山甲优先
    public static int AD_SHOW_ORDER = 1;

    //广点通广告信息
    public static final String TencentAppId = "YOUR_TENCENT_APP_ID";
    public static final String Tencent_COOPEN_ID = "YOUR_TENCENT_COOPEN_ID";
    public static final String Tencent_Banner_ID = "YOUR_TENCENT_BANNER_ID";
    public static final String Tencent_SCREEN_ID = "YOUR_TENCENT_SCREEN_ID";
    public static final String Tencent_VIDEO_ID = "YOUR_TENCENT_VIDEO_ID";
    /**
     * Unlike its final neighbours, this ID can be reassigned at run time, and getID reads whatever
     * value it holds when called.
     */
    public static  String Tencent_INFO_FLOW_ID = "YOUR_TENCENT_INFO_FLOW_ID";
    public static final String Tencent_INFO_FLOW_LEFT_ID = "BuildConfig.Tencent_INFO_FLOW_LEFT_ID";


    //穿山甲广告信息
    public static final String JRTT_APP_ID = "YOUR_JRTT_APP_ID";
    /**
     * Every JRTT unit ID except the app ID is reassignable, so getID reflects any change made to
     * them.
     */
    public static  String JRTT_COOPEN_ID = "YOUR_JRTT_COOPEN_ID";
    public static  String JRTT_BANNER_ID = "YOUR_JRTT_BANNER_ID";
    public static  String JRTT_SCREEN_ID = "YOUR_JRTT_SCREEN_ID";
    public static  String JRTT_VIDEO_ID = "YOUR_JRTT_VIDEO_ID";
    public static  String JRTT_INFO_FLOW_ID = "YOUR_JRTT_INFO_FLOW_ID";
    public static String JRTT_INFO_FLOW_LEFT_ID ="BuildConfig.JRTT_INFO_FLOW_LEFT_ID";


    //自由广告信息
    public static final String ZYAPPID = "YOUR_ZY_APP_ID";

    public static final String Url_TUIA = "https://engine.raisinsta.com/index/activity?appKey=YOUR_TUIA_APP_KEY&adslotId=YOUR_TUIA_ADSLOT_ID";

        /**
         * Joins 14 values with "-": the seven Tencent fields in order, then the seven JRTT fields.
         * That gives 13 separators, plus any hyphens inside the IDs. ZYAPPID and Url_TUIA are left
         * out.
         */
        public static String getID(){
            return TencentAppId + "-" + Tencent_COOPEN_ID + "-" + Tencent_Banner_ID + "-" +
                                      Tencent_SCREEN_ID + "-" + Tencent_VIDEO_ID + "-" + Tencent_INFO_FLOW_ID + "-" +
                                      Tencent_INFO_FLOW_LEFT_ID + "-" + JRTT_APP_ID + "-" + JRTT_COOPEN_ID + "-" +
                                      JRTT_BANNER_ID + "-" + JRTT_SCREEN_ID + "-" + JRTT_VIDEO_ID + "-" +
                                      JRTT_INFO_FLOW_ID + "-" + JRTT_INFO_FLOW_LEFT_ID;
        }


}
