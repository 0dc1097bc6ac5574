/*
 * Holds an immutable pairing of a property name with its Java type; the two constructors differ
 * only in argument order.
 */
package app.sync2;

public final class FieldSpec {
    public final String name;
    public final Class  type;

    public FieldSpec(String name, Class type) {
        this.name = name;
        this.type = type;
    }

    public FieldSpec(Class type, String name) {
        this.type = type;
        this.name = name;
    }
}
