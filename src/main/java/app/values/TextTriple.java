/*
 * Mutable holder of three strings, which stay null after the no-argument constructor.
 */
package app.values;

public final class TextTriple {
    public String first;
    public String second;
    public String third;

    public TextTriple(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public TextTriple() {}
}
