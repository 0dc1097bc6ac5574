package promo;

/**
 * Holds the HTML description of the big promotion between the splash load task, which fetches
 * it, and the splash handler, which shows it.
 */
public final class PromotionCache {
    /** The description HTML in the current language, or null before a promotion was fetched. */
    public static String content;

    private PromotionCache() {
    }
}
