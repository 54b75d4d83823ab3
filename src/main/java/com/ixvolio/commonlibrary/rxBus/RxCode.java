/*
 * Declares string event codes as public constants, each a distinct four-digit value counting up
 * from "1000" to "1026" with no gaps or repeats. Because the values are Strings rather than ints,
 * code matching them should compare with equals. A new code needs a value not already taken here,
 * such as "1027", or two events would become indistinguishable.
 */
package com.ixvolio.commonlibrary.rxBus;

public class RxCode {

    public static final String LOGIN_FRESH = "1000";
    public static final String SCROLL_TOP_AND_REFRESH = "1001";
    public static final String REFRESH_COMMENT = "1002";
    public static final String REFRESH_POSTING = "1003";
    public static final String HOSPOT_SWITCH_SPECIAL = "1004";//热点切换专题
    public static final String MATCH_COURSE_TAB_REPORT = "1005";//matchCourse嵌套的是否打开report
    public static final String REFRESH_LIVE_TAB = "1006";//更新直播预约图标问题
    public static final String REFRESH_SEASON_GENERAL = "1007";//更新赛季常规
    public static final String REFRESH_SEASON_RECORD = "1008";//更新赛季比赛纪录
    public static final String SHARE = "1009";
    public static final String REFRESH_SCREEN_RECORD = "1010";
    public static final String REFRESH_SEASON_USER_INFO = "1011";
    public static final String SHARE_USER_INFO = "1012";
    public static final String REFRESH_SCREEN_RECORD_USER_INFO = "1013";
    public static final String SWITCH_PERSONAL_LIGHT_TAB = "1014";
    public static final String REFRESH_GENERAL_LIGHT_TAB = "1015";
    public static final String SWITCH_ME_TAB = "1016";
    public static final String CHANGE_VIDEO_LIST = "1017";
    public static final String REFRESH_VIDEO_TAB = "1018";
    public static final String SELECT_VIDEO_TAB = "1019";
    public static final String REFRESH_PUSH = "1020";
    public static final String GET_PUSH_DATA = "1021";//刷新消息返回count
    public static final String REFRESH_NOT_READ_MSG = "1022";//刷新消息状态
    public static final String CHANGE_MATCH_MODEL = "1023";
    public static final String REFRESH_VIP_STATUS = "1024";

    /**
     * These two chat refresh codes carry the same note but distinct values, "1025" and "1026", so
     * a listener can tell them apart.
     */
    public static final String MQTT_REFRESH_SESSION = "1025";//刷新聊天界面
    public static final String MQTT_REFRESH_SESSION_PICTURE_LIVE = "1026";//刷新聊天界面

}
