package cache;

import android.graphics.Bitmap;

import java.util.HashMap;

/**
 * Promotion banners scaled for this screen, kept for the life of the process. The key is the
 * promo ID followed by the locale, e.g. "12en_US"; a null value marks a banner that failed to
 * scale.
 */
public final class BannerCache {
    public static HashMap<String, Bitmap> bitmaps;

    private BannerCache() {
    }
}
