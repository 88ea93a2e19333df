package com.yk.yikeshipin;

/**
 * Gold task ids and reward types, as the server numbers them. Each typeN is N.
 */
public final class IntCodes {
    public static final int typeOne = 1;          // sign-in
    public static final int typeFour = 4;         // invite friends
    public static final int typeFive = 5;         // watch short videos
    public static final int typeSix = 6;          // enter an invite code
    public static final int typeSeven = 7;        // share a video
    public static final int typeEight = 8;        // 7-day sign-in streak
    public static final int typeNine = 9;         // withdraw
    public static final int typeTen = 10;         // watch TV series
    public static final int typeEleven = 11;      // watch a reward video
    public static final int typeThirteen = 13;    // new-user gift
    public static final int typeSixteen = 16;     // watch small videos
    public static final int typeEighteen = 18;    // games
    public static final int typeNineteen = 19;    // e-book reading

    /**
     * Reward type of the watch reward on the video detail page.
     */
    public static final int VIDEO_DETAIL_REWARD_TYPE = 12;

    private IntCodes() {
    }
}
