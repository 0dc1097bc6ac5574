package app.text;

/**
 * Small string checks used by the bindings.
 */
public final class StringChecks {
    private StringChecks() {
    }

    /** True for null or a zero-length string. */
    public static boolean isEmpty(CharSequence value) {
        return value == null || value.length() == 0;
    }
}
