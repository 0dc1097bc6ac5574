/*
 * Wraps one text string fixed at construction.
 */
package app.pairs;

public final class Tag {

    public final String text;

    public Tag(String text) {
        this.text = text;
    }
}
