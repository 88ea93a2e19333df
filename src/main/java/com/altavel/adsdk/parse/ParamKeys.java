/*
 * Holds JSON key names that the parsers look up, such as clktype, img2, islog and noplay for
 * AdParser, and data, dstlink and clickid for ResultParser. The fields are static but not final,
 * so reassigning one changes the key every later parse reads.
 */
package com.altavel.adsdk.parse;

public class ParamKeys {

    public static String CLICK_TYPE = "clktype";

    public static String DATA = "data";

    public static String DST_LINK = "dstlink";

    public static String CLICK_ID = "clickid";

    public static String WORDS = "words";

    public static String AD_DEEPLINK = "ad_deeplink";

    public static String IS_MUTE = "ismute";

    public static String IS_SUONA = "issuona";

    public static String VIDEO_DEL_TIME = "vdeltm";

    public static String IMG2 = "img2";
    public static String IMG3 = "img3";

    public static String IS_LOG = "islog";

    public static String FL_NUM = "flnum";

    public static String AD_TYPE = "adtype";

    public static String IS_HN = "ishn";

    public static String IS_BLUR = "isblur";

    public static String IS_DROP = "isdrop";

    public static String AD_ENTITY = "adentity";

    public static String NO_PLAY = "noplay";

    public static String IS_V2_LPG = "isv2lpg";

    public static String FSV = "fsv";
}
