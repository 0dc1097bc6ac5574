/*
 * Pairs a code with a label, and the label is its string form. Equality needs both fields to
 * match; code is compared null-safely, but the other object's label must be non-null.
 */
package app.pairs;

public final class Link {
    public String code;
    public String label;

    @Override
    public final boolean equals(Object o) {
        return o instanceof Link &&
                ((Link) o).label.equals(label) &&
                java.util.Objects.equals(((Link) o).code, code);
    }

    @Override
    public final String toString() {
        return label;
    }
}
