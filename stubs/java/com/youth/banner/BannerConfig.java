// Stand-in for youth Banner 1.4's BannerConfig (the library is not served here): the style and gravity codes.
package com.youth.banner;

/**
 * The library's number and title styles are absent here.
 */
public final class BannerConfig {
    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;

    private BannerConfig() {}
}
