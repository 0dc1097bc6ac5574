/*
 * Serializes a bean's properties into the current JSON object, each property renamed by a name
 * transform; serialize writes no object start or end of its own. The constructor taking a plain
 * bean serializer renames both property arrays through the transform, while the other constructors
 * and the with* methods copy an existing instance and keep its transform, changing only the
 * object-id writer, filter id, ignorals or properties. Both serialize methods set the current
 * value and then take the object-id route, the filtered route or the plain field route.
 */
package app.serializer;

import app.json2.SerializationFeature;
import app.json2.SerializerContext;
import app.json2.ValueSerializer;
import app.jsontype.TypeInfoSerializer;
import app.serializer.base.AbstractBeanSerializer;
import app.serializer.property.BeanFieldWriter;
import app.util.NameTransform;

import com.fasterxml.jackson.core.JsonGenerator;

import java.util.Set;

public final class UnwrappingBeanSerializer extends AbstractBeanSerializer {
    public final NameTransform unwrapper;

    public UnwrappingBeanSerializer(UnwrappingBeanSerializer src, IdWriter objectIdWriter, Object filterId) {
        super(src, objectIdWriter, filterId);
        this.unwrapper = src.unwrapper;
    }

    public UnwrappingBeanSerializer(AbstractBeanSerializer src, NameTransform unwrapper) {
        // Both the full and the filtered property arrays are renamed so that each write route
        // emits transformed names.
        super(src, AbstractBeanSerializer.renameAll(src.properties, unwrapper), AbstractBeanSerializer.renameAll(src.filteredProperties, unwrapper));
        this.unwrapper = unwrapper;
    }

    public UnwrappingBeanSerializer(UnwrappingBeanSerializer src, IdWriter objectIdWriter) {
        super(src, objectIdWriter, src.filterId);
        this.unwrapper = src.unwrapper;
    }

    public UnwrappingBeanSerializer(UnwrappingBeanSerializer src, Set toIgnore, Set toInclude) {
        super(src, toIgnore, toInclude);
        this.unwrapper = src.unwrapper;
    }

    public UnwrappingBeanSerializer(UnwrappingBeanSerializer src, BeanFieldWriter[] properties, BeanFieldWriter[] filteredProperties) {
        super(src, properties, filteredProperties);
        this.unwrapper = src.unwrapper;
    }

    @Override
    public final AbstractBeanSerializer withObjectIdWriter(IdWriter objectIdWriter) {
        return new UnwrappingBeanSerializer(this, objectIdWriter);
    }

    @Override
    public final AbstractBeanSerializer withIgnorals(Set toIgnore, Set toInclude) {
        return new UnwrappingBeanSerializer(this, toIgnore, toInclude);
    }

    @Override
    public final AbstractBeanSerializer withFilterId(Object filterId) {
        return new UnwrappingBeanSerializer(this, this.objectIdWriter, filterId);
    }

    @Override
    public final AbstractBeanSerializer withProperties(BeanFieldWriter[] properties, BeanFieldWriter[] filteredProperties) {
        return new UnwrappingBeanSerializer(this, properties, filteredProperties);
    }

    @Override
    public final ValueSerializer unwrappingSerializer(NameTransform unwrapper) {
        // The current properties are already renamed, so the new transform applies on top of the
        // earlier renaming.
        return new UnwrappingBeanSerializer(this, unwrapper);
    }

    @Override
    public final AbstractBeanSerializer asArraySerializer() {
        // Returns itself, so this serializer keeps writing fields rather than switching to array
        // form.
        return this;
    }

    @Override
    public final void serialize(Object bean, JsonGenerator jgen, SerializerContext provider) {
        jgen.setCurrentValue(bean);
        // An object-id writer takes priority over a filter id, which takes priority over plain
        // field writing.
        if (this.objectIdWriter != null) {
            serializeWithObjectId(bean, jgen, provider, false);
        } else if (this.filterId != null) {
            serializeFieldsFiltered(bean, jgen, provider);
            throw null;
        } else {
            serializeFields(bean, jgen, provider);
        }
    }

    @Override
    public final void serializeWithType(Object bean, JsonGenerator gen, SerializerContext provider, TypeInfoSerializer typeSer) {
        // With FAIL_ON_UNWRAPPED_TYPE_IDENTIFIERS enabled, typed unwrapped output is reported as a
        // bad definition, since an unwrapped value has no object of its own to hold a type id.
        if (provider.config.isEnabled(SerializationFeature.FAIL_ON_UNWRAPPED_TYPE_IDENTIFIERS)) {
            provider.reportBadDefinition(this.handledClass, "Unwrapped property requires use of type information: cannot serialize without disabling `SerializationFeature.FAIL_ON_UNWRAPPED_TYPE_IDENTIFIERS`");
            throw null;
        }
        gen.setCurrentValue(bean);
        // With the feature off, typeSer is passed on only along the object-id route; the other two
        // routes write no type id.
        if (this.objectIdWriter != null) {
            serializeTypedWithObjectId(bean, gen, provider, typeSer);
        } else if (this.filterId != null) {
            serializeFieldsFiltered(bean, gen, provider);
            throw null;
        } else {
            serializeFields(bean, gen, provider);
        }
    }

    @Override
    public final String toString() {
        return "UnwrappingBeanSerializer for " + this.handledClass.getName();
    }
}
