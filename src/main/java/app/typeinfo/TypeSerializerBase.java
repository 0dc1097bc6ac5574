/*
 * Base for serializers that write a type id around a value. writeTypePrefix fills in the id from
 * the resolver when the caller has not. It then lets the generator write the wrapper; if no id
 * results, it opens a plain object or array itself and records that no wrapper was written.
 * writeTypeSuffix hands the closing to the generator.
 */
package app.typeinfo;

import app.core.WritableTypeId;
import app.json2.BeanProperty;
import app.jsontype.TypeSerializer;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public abstract class TypeSerializerBase
    extends TypeSerializer
{
    public final TypeIdResolverBase idResolver;

    public final BeanProperty property;


    public TypeSerializerBase(TypeIdResolverBase idRes,
                                 BeanProperty property)
    {
        idResolver = idRes;
        this.property = property;
    }

    /**
     * Returns null here; subclasses that write the id as a property override this.
     */
    @Override
    public String getPropertyName() { return null; }

    @Override
    public WritableTypeId writeTypePrefix(JsonGenerator g, WritableTypeId idMetadata) throws IOException
    {
        if (idMetadata.id == null) { // just to make sure we don't duplicate
            final Object value = idMetadata.forValue;
            final Class<?> valueClass = idMetadata.forValueType;
            TypeIdResolverBase idRes = idResolver;
            // When a value type is known, the resolver can fall back to that type for a null
            // value; otherwise the id comes from the value's runtime class.
            idMetadata.id = (valueClass == null)
                    ? idRes.idFromValue(value)
                    : idRes.idFromValueAndType(value, valueClass);
        }
        if (idMetadata.id == null) { // unknown type or non-polymorphic
            // we need to do manual object wrapping
            idMetadata.wrapperWritten = false;
            // Only object and array shapes get a start token; scalar values are written with
            // nothing around them.
            if (idMetadata.valueShape == JsonToken.START_OBJECT) {
                g.writeStartObject(idMetadata.forValue);
            } else if (idMetadata.valueShape == JsonToken.START_ARRAY) {
                g.writeStartArray(idMetadata.forValue);
            }
            return idMetadata;
        }
        // write out the wrapper that JsonGenerator provides
        g.writeTypePrefix(idMetadata);
        return idMetadata;
    }

    @Override
    public WritableTypeId writeTypeSuffix(JsonGenerator g, WritableTypeId idMetadata) throws IOException {
        // easy: either let generator handle it, or do manually:
        if (idMetadata == null) {
            if (idMetadata.valueShape == JsonToken.START_OBJECT) {
                g.writeEndObject();
            } else if (idMetadata.valueShape == JsonToken.START_ARRAY) {
                g.writeEndArray();
            }
            return idMetadata;
        }
        g.writeTypeSuffix(idMetadata);
        return idMetadata;
    }
}
