/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which no registry serves to
 * this build. In this stand-in an ad never loads; the sizes are only labels.
 */
package com.google.android.gms.ads;

/** Banner size constants, width and height in dp (-1 full width, -2 automatic height). */
public final class AdSize {

    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize LARGE_BANNER = new AdSize(320, 100);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);
    public static final AdSize FULL_BANNER = new AdSize(468, 60);
    public static final AdSize LEADERBOARD = new AdSize(728, 90);
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);
    public static final AdSize WIDE_SKYSCRAPER = new AdSize(160, 600);
    public static final AdSize INVALID = new AdSize(0, 0);

    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
