package app.pairs;

/**
 * One child row of the FAQ lists: the question or category title, and the value it opens (a page
 * URL or a category id). b holds the same value as value.
 */
public final class FaqChild {
    public final String title;
    public final String value;
    public final String b;

    public FaqChild(String title, String value) {
        this.title = title;
        this.value = value;
        this.b = value;
    }
}
