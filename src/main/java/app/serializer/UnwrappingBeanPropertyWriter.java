/*
 * Writes a bean property whose value is merged into the enclosing JSON object, with inner property
 * names passed through a name transform. Every serializer it uses, whether assigned up front or
 * found for a runtime class, is turned into an unwrapping form: an UnwrappingBeanSerializer gets
 * this writer's transform chained with its own, and any other serializer gets this writer's
 * transform alone. serializeAsField reads the value, skips nulls and suppressed values, and writes
 * the field name only when the serializer is not unwrapping.
 */
package app.serializer;

import app.core.text.EncodedName;
import app.json2.SerializerContext;
import app.json2.TypeDescriptor;
import app.json2.ValueSerializer;
import app.serializer.property.BeanFieldWriter;
import app.sqlite.BaseCodecHelper;
import app.typeinfo.TypeSerializerBase;
import app.util.ChainedNameTransform;
import app.util.NameTransform;

import com.fasterxml.jackson.core.JsonGenerator;

import java.lang.reflect.Method;

public final class UnwrappingBeanPropertyWriter extends BeanFieldWriter {
    /**
     * Transform applied to nested property names; unwrappingWriter wraps it in a chain when
     * another level of renaming is added.
     */
    public final NameTransform unwrapper;

    public UnwrappingBeanPropertyWriter(BeanFieldWriter base, NameTransform unwrapper) {
        super(base, base.name);
        this.unwrapper = unwrapper;
    }

    public UnwrappingBeanPropertyWriter(UnwrappingBeanPropertyWriter base, ChainedNameTransform transformer, EncodedName newName) {
        super(base, newName);
        this.unwrapper = transformer;
    }

    @Override
    public final BeanFieldWriter unwrappingWriter(NameTransform unwrapper) {
        // The new writer's own name is the current name passed through the incoming transform,
        // e.g. a transform adding "a_" turns "city" into "a_city", and it carries the incoming
        // transform chained with the current one.
        String newSimpleName = unwrapper.transform(this.name.value);
        return new UnwrappingBeanPropertyWriter(this, new ChainedNameTransform(unwrapper, this.unwrapper), new EncodedName(newSimpleName));
    }

    @Override
    public final void assignSerializer(ValueSerializer ser) {
        // A null serializer is passed on as is, which leaves serializeAsField to find one per
        // runtime class.
        if (ser != null) {
            // Chaining with the serializer's own transform keeps both renamings instead of
            // replacing the inner one.
            if (ser.isUnwrapping() && (ser instanceof UnwrappingBeanSerializer)) {
                ser = ser.unwrappingSerializer(new ChainedNameTransform(this.unwrapper, ((UnwrappingBeanSerializer) ser).unwrapper));
            } else {
                ser = ser.unwrappingSerializer(this.unwrapper);
            }
        }
        super.assignSerializer(ser);
    }

    @Override
    public final ValueSerializer findAndAddDynamicSerializer(BaseCodecHelper map, Class type, SerializerContext provider) {
        ValueSerializer wrapperSerializer;
        TypeDescriptor baseType = this.baseType;
        // With a declared base type, the runtime class is specialized from it before lookup;
        // otherwise the class alone is looked up.
        if (baseType != null) {
            wrapperSerializer = provider.findSerializerForType(provider.specialize(baseType, type), this);
        } else {
            wrapperSerializer = provider.findSerializerForClass(type, this);
        }
        if (wrapperSerializer.isUnwrapping() && (wrapperSerializer instanceof UnwrappingBeanSerializer)) {
            wrapperSerializer = wrapperSerializer.unwrappingSerializer(new ChainedNameTransform(this.unwrapper, ((UnwrappingBeanSerializer) wrapperSerializer).unwrapper));
        } else {
            wrapperSerializer = wrapperSerializer.unwrappingSerializer(this.unwrapper);
        }
        // The unwrapping serializer is cached per runtime class, so later values of that class are
        // found by resolveType in serializeAsField.
        this.dynamicSerializers = this.dynamicSerializers.adaptTo(type, wrapperSerializer);
        return wrapperSerializer;
    }

    @Override
    public final void serializeAsField(Object bean, JsonGenerator gen, SerializerContext provider) {
        try {
            Object value;
            Method method = this.accessor;
            // With no accessor method, the value is read straight from the field.
            if (method == null) {
                value = this.field.get(bean);
            } else {
                value = method.invoke(bean, new Object[0]);
            }
            // A null value writes nothing, neither a field name nor a JSON null.
            if (value == null) {
                return;
            }
            ValueSerializer ser = this.serializer;
            if (ser == null) {
                Class<?> cls = value.getClass();
                BaseCodecHelper map = this.dynamicSerializers;
                ser = map.resolveType(cls);
                if (ser == null) {
                    ser = findAndAddDynamicSerializer(map, cls, provider);
                }
            }
            // EMPTY_MARKER suppresses values the serializer reports as empty; any other non-null
            // marker suppresses values equal to it, e.g. a marker of "" skips an empty string
            // value.
            Object ob = this.suppressableValue;
            if (ob != null) {
                if (EMPTY_MARKER == ob) {
                    if (ser.isEmpty(provider, value)) {
                        return;
                    }
                } else if (ob.equals(value)) {
                    return;
                }
            }
            // A property whose value is the bean itself goes to handleSelfReference, which may
            // handle it fully and end the write here.
            if (value == bean && handleSelfReference(bean, gen, provider, ser)) {
                return;
            }
            // An unwrapping serializer writes its fields directly into the current object, so the
            // name is written only for a non-unwrapping serializer.
            if (!ser.isUnwrapping()) {
                gen.writeFieldName(this.name);
            }
            TypeSerializerBase typeSer = this.typeSerializer;
            if (typeSer == null) {
                ser.serialize(value, gen, provider);
            } else {
                ser.serializeWithType(value, gen, provider, typeSer);
            }
        } catch (Throwable thrown) {
            // Every throwable, checked ones included, is rethrown unchanged even though
            // serializeAsField declares none.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, including checked exceptions, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
