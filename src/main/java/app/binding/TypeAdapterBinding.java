package app.binding;

import com.bumptech.glide.load.ResourceEncoder;

/**
 * Pairs a class with its ResourceEncoder; both references are final.
 */
public final class TypeAdapterBinding {
    public final Class type;
    public final ResourceEncoder converter;

    public TypeAdapterBinding(Class type, ResourceEncoder converter) {
        this.type = type;
        this.converter = converter;
    }
}
