/*
 * Pairs a code string with its description as two public mutable fields.
 */
package app.model;

public final class CodeDescription {
    public String code;
    public String description;
}
