/*
 * Binds a value serializer to a fixed type serializer so that plain serialize calls still write
 * type information. serialize forwards to the inner serializeWithType with the stored type
 * serializer, while serializeWithType passes on the one its caller supplies. createContextual
 * contextualizes the inner serializer and returns this same instance when that yields the
 * identical object.
 */
package app.serializer;

import app.json2.PropertyRef;
import app.json2.SerializerContext;
import app.json2.ValueSerializer;
import app.jsontype.TypeInfoSerializer;
import app.serializer.property.Contextualizable;

import com.fasterxml.jackson.core.JsonGenerator;

public final class TypedValueSerializer extends ValueSerializer implements Contextualizable {
    public final TypeInfoSerializer typeSerializer;
    public final ValueSerializer valueSerializer;

    public TypedValueSerializer(TypeInfoSerializer typeSer, ValueSerializer valueSer) {
        this.typeSerializer = typeSer;
        this.valueSerializer = valueSer;
    }

    @Override
    public final ValueSerializer createContextual(SerializerContext ctxt, PropertyRef property) {
        ValueSerializer ser = this.valueSerializer;
        if (ser instanceof Contextualizable) {
            ser = ctxt.contextualize(ser, property);
        }
        // Identity decides reuse: if contextualizing returned the same inner serializer, no new
        // wrapper is allocated.
        if (ser == this.valueSerializer) {
            return this;
        }
        return new TypedValueSerializer(this.typeSerializer, ser);
    }

    @Override
    public final Class handledType() {
        // Reports Object whatever class the wrapped serializer handles.
        return Object.class;
    }

    @Override
    public final void serialize(Object value, JsonGenerator gen, SerializerContext provider) {
        this.valueSerializer.serializeWithType(value, gen, provider, this.typeSerializer);
    }

    @Override
    public final void serializeWithType(Object value, JsonGenerator gen, SerializerContext provider, TypeInfoSerializer typeSer) {
        // A caller-supplied type serializer is used here in place of the stored one.
        this.valueSerializer.serializeWithType(value, gen, provider, typeSer);
    }
}
