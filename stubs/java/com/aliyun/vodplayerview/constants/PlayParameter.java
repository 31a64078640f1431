// Stand-in for the Aliyun player demo UI's PlayParameter (never published): the shared source settings.
package com.aliyun.vodplayerview.constants;

public final class PlayParameter {
    public static final String VIDAUTH = "vidauth";
    public static String PLAY_PARAM_TYPE = "";
    public static String PLAY_PARAM_URL = "";
    public static String PLAY_PARAM_VID = "";
    public static String PLAY_PARAM_REGION = "cn-shanghai";
    public static String PLAY_PARAM_AUTH_TOKEN = "";

    private PlayParameter() {}
}
