package app.model2;

/**
 * One icon card of a grid page: its label (text, also set as title) and the image URL.
 */
public final class CardItem {
    public String text;
    public String imageUrl;

    public String getTitle() {
        return text;
    }

    public void setTitle(String title) {
        text = title;
    }
}
