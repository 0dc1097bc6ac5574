package app.binding;

import com.bumptech.glide.load.Encoder;

/**
 * Pairs a class with its Encoder; both references are final.
 */
public final class ClassBinding {
    public final Class type;
    public final Encoder binding;

    public ClassBinding(Class type, Encoder binding) {
        this.type = type;
        this.binding = binding;
    }
}
