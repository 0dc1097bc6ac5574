package app.pairs;

/**
 * One FAQ category of the main FAQ list: its title and its id. The list shows the id as the
 * subtitle; subtitle holds the same value as id.
 */
public final class FaqItem {
    public final String title;
    public final String id;
    public final String subtitle;

    public FaqItem(String title, String id) {
        this.title = title;
        this.id = id;
        this.subtitle = id;
    }
}
