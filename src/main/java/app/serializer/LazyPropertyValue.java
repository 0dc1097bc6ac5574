/*
 * Reads one bean property and caches the result so later calls return it without another read.
 * resolveValue takes the property writer from the holder, reads through its accessor method when
 * there is one or its field otherwise, and stores the value.
 */
package app.serializer;

import java.lang.reflect.Method;

import app.serializer.property.BeanFieldWriter;
import app.sqlite.CertificateInfo;

public final class LazyPropertyValue {
    public final CertificateInfo holder;
    public Object cachedValue;
    public boolean resolved = false;

    public LazyPropertyValue(CertificateInfo holder) {
        this.holder = holder;
    }

    public final Object resolveValue(Object bean) {
        // A null result leaves the cache empty, so a property whose value is null is read again on
        // every call.
        if (this.cachedValue == null) {
            // The holder must actually be a PropertyIdGenerator; any other CertificateInfo throws
            // ClassCastException here, before the try.
            BeanFieldWriter writer = ((PropertyIdGenerator) this.holder).property;
            try {
                Method method = writer.accessor;
                if (method == null) {
                    this.cachedValue = writer.field.get(bean);
                } else {
                    this.cachedValue = method.invoke(bean, new Object[0]);
                }
            } catch (RuntimeException e2) {
                // Runtime exceptions pass through unchanged; checked ones from reflective access
                // or invoke become IllegalStateException naming the property.
                throw e2;
            } catch (Exception e3) {
                throw new IllegalStateException("Problem accessing property '" + writer.name.value + "': " + e3.getMessage(), e3);
            }
        }
        return this.cachedValue;
    }
}
