package app.binding;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

/**
 * Groups a type, its item type and a ResourceTranscoder; all fields are final.
 */
public final class TypeDescriptor {
    public final Class type;
    public final Class itemType;
    public final ResourceTranscoder converter;

    public TypeDescriptor(Class type, Class itemType, ResourceTranscoder converter) {
        this.type = type;
        this.itemType = itemType;
        this.converter = converter;
    }
}
