package app.serialization;

import java.util.ArrayList;

/**
 * Computes a value for owner chosen by kind: 0 child serializers, 1 type-parameter descriptors,
 * any other value the default branch.
 */
public final class SerializerSupplier implements g7.a_2 {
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
                b8.a_2[] childSerializers = owner.b.childSerializers();
                // A null array is replaced by f8.k.b, so this branch never returns null.
                return childSerializers == null ? f8.k.b : childSerializers;
            case 1:
                b8.a_2[] typeParametersSerializers = owner.b.typeParametersSerializers();
                // Stays null when there are no type-parameter serializers, and is passed on as
                // null.
                ArrayList arrayList = null;
                if (typeParametersSerializers != null) {
                    arrayList = new ArrayList(typeParametersSerializers.length);
                    for (b8.a_2 serializer : typeParametersSerializers) {
                        arrayList.add(serializer.getDescriptor());
                    }
                }
                return f8.k.b(arrayList);
            default:
                f8.m_2 generatedSerialDescriptor = owner;
                return f8.k.c(generatedSerialDescriptor, (d8.d_2[]) ((s6.d_2) generatedSerialDescriptor.j).getValue());
        }
    }
}
