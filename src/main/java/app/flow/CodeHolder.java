/*
 * Immutable wrapper around a single int code.
 */
package app.flow;

public final class CodeHolder {
    public final int code;

    public CodeHolder(int code) {
        this.code = code;
    }
}
