/*
 * A Function0 whose invoke result depends on kind. Kind 0 returns the child serializers of
 * owner.b, or f8.k.b when that array is null. Kind 1 turns the type-parameter serializers of
 * owner.b into a list of their descriptors, sized to match, or null when there are none, and
 * passes it to f8.k.b. Any other kind passes owner and the value of the Lazy held in owner.j to
 * f8.k.c.
 */
package app.serialization;

import java.util.ArrayList;

public final class SerializerSupplier implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final f8.m_2 owner;

    public SerializerSupplier(f8.m_2 serialDescriptor, int i) {
        this.kind = i;
        this.owner = serialDescriptor;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                kotlinx.serialization.KSerializer[] childSerializers = owner.b.childSerializers();
                return childSerializers == null ? f8.k.b : childSerializers;
            case 1:
                kotlinx.serialization.KSerializer[] typeParametersSerializers = owner.b.typeParametersSerializers();
                ArrayList arrayList = null;
                if (typeParametersSerializers != null) {
                    arrayList = new ArrayList(typeParametersSerializers.length);
                    for (kotlinx.serialization.KSerializer serializer : typeParametersSerializers) {
                        arrayList.add(serializer.getDescriptor());
                    }
                }
                return f8.k.b(arrayList);
            default:
                f8.m_2 generatedSerialDescriptor = owner;
                return f8.k.c(generatedSerialDescriptor, (kotlinx.serialization.descriptors.SerialDescriptor[]) ((kotlin.Lazy) generatedSerialDescriptor.j).getValue());
        }
    }
}
