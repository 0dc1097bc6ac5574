/*
 * Holds one label string and one value string as public fields.
 */
package app.model;

public final class LabelValue {
    public String label;
    public String value;
}
