package app.binding;

import codec.TypeHandler;

/**
 * Pairs a class with its TypeHandler; both references are final.
 */
public final class ClassBinding {
    public final Class type;
    public final TypeHandler binding;

    public ClassBinding(Class type, TypeHandler binding) {
        this.type = type;
        this.binding = binding;
    }
}
