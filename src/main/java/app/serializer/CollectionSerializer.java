/*
 * Writes a collection of strings as JSON, each element through writeString and each null through
 * the provider's null writer. serialize chooses between a wrapped array and bare contents, and
 * withResolved returns a copy carrying a new unwrapSingle setting. serializeWithType leaves the
 * opening and closing to the type serializer's prefix and suffix, which are told the value is
 * array-shaped, and writes the same contents in between.
 */
package app.serializer;

import app.core.type.TypeIdToken;
import app.json2.PropertyRef;
import app.json2.SerializationFeature;
import app.json2.SerializerContext;
import app.json2.ValueSerializer;
import app.jsontype.TypeInfoSerializer;
import app.serializer.base.CollectionSerializerBase;
import app.serializer.base.StandardSerializer;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonToken;

import java.util.Collection;

public final class CollectionSerializer extends CollectionSerializerBase {
    public static final CollectionSerializer instance = new CollectionSerializer(Collection.class);

    public CollectionSerializer(Class<?> elemType) {
        super(elemType);
    }

    public CollectionSerializer(CollectionSerializerBase src, Boolean unwrapSingle) {
        super(src, unwrapSingle);
    }

    @Override
    public final ValueSerializer withResolved(PropertyRef param, Boolean unwrapSingle) {
        return new CollectionSerializer(this, unwrapSingle);
    }

    @Override
    public final void serialize(Object value, JsonGenerator gen, SerializerContext provider) {
        Collection<?> coll = (Collection<?>) value;
        // A one-element collection is unwrapped when unwrapSingle is TRUE, or when it is null and
        // the feature is on; e.g. ["a"] with unwrapSingle null and the feature on is written as
        // "a", while unwrapSingle FALSE always keeps ["a"].
        if (coll.size() == 1 && ((this.unwrapSingle == null && provider.config.isEnabled(SerializationFeature.WRITE_SINGLE_ELEM_ARRAYS_UNWRAPPED)) || this.unwrapSingle == Boolean.TRUE)) {
            serializeContents(coll, gen, provider);
            return;
        }
        // The collection is passed as the current value for the new array context.
        gen.writeStartArray(coll);
        serializeContents(coll, gen, provider);
        gen.writeEndArray();
    }

    public static void serializeContents(Collection<?> value, JsonGenerator jgen, SerializerContext provider) {
        int i = 0;
        try {
            // Each non-null element is cast to String, so a non-string element throws
            // ClassCastException, which the catch below turns into an indexed error.
            for (Object strValue : value) {
                if (strValue == null) {
                    provider.writeNull(jgen);
                } else {
                    jgen.writeString((String) strValue);
                }
                i++;
            }
        } catch (Exception e) {
            // i counts the elements already written, so it equals the position of the failing
            // element, e.g. 2 when the third element fails.
            StandardSerializer.wrapAndThrow(provider, e, value, i);
            throw null;
        }
    }

    @Override
    public final void serializeWithType(Object value, JsonGenerator gen, SerializerContext provider, TypeInfoSerializer typeSer) {
        Collection<?> coll = (Collection<?>) value;
        TypeIdToken ref = typeSer.writeTypePrefix(gen, typeSer.typeId(value, JsonToken.START_ARRAY));
        gen.setCurrentValue(value);
        serializeContents(coll, gen, provider);
        typeSer.writeTypeSuffix(gen, ref);
    }
}
