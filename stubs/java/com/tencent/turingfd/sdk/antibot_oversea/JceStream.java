// Stands in for the closed captcha/anti-bot SDK (com.tencent.turingfd, not served by any registry).
// JceStream is the tag-keyed reader/writer that the SDK's JceStruct classes use. The stand-in keeps
// the values in memory by tag (no byte encoding): write puts a value under its tag, read gives it
// back, or the default when the tag is absent. An absent required tag throws IllegalStateException.
// Nested structs and list elements are kept as their own JceStream and read back into a new
// instance of the prototype's class.
package com.tencent.turingfd.sdk.antibot_oversea;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class JceStream {
    private final HashMap<Integer, Object> values = new HashMap<>();

    private Object get(int tag, boolean required) {
        Object value = values.get(tag);
        if (value == null && required) {
            throw new IllegalStateException("required tag " + tag + " is missing");
        }
        return value;
    }

    public int readInt(int def, int tag, boolean required) {
        Object v = get(tag, required);
        return v instanceof Number ? ((Number) v).intValue() : def;
    }

    public long readLong(long def, int tag, boolean required) {
        Object v = get(tag, required);
        return v instanceof Number ? ((Number) v).longValue() : def;
    }

    public short readShort(short def, int tag, boolean required) {
        Object v = get(tag, required);
        return v instanceof Number ? ((Number) v).shortValue() : def;
    }

    public byte readByte(byte def, int tag, boolean required) {
        Object v = get(tag, required);
        return v instanceof Number ? ((Number) v).byteValue() : def;
    }

    public boolean readBoolean(boolean def, int tag, boolean required) {
        Object v = get(tag, required);
        if (v instanceof Boolean) {
            return (Boolean) v;
        }
        return v instanceof Number ? ((Number) v).intValue() != 0 : def;
    }

    public float readFloat(float def, boolean required, int tag) {
        Object v = get(tag, required);
        return v instanceof Number ? ((Number) v).floatValue() : def;
    }

    public String readString(int tag, boolean required) {
        Object v = get(tag, required);
        return v instanceof String ? (String) v : null;
    }

    public byte[] readBytes(int tag, boolean required) {
        Object v = get(tag, required);
        return v instanceof byte[] ? ((byte[]) v).clone() : null;
    }

    public JceStruct readStruct(JceStruct prototype, int tag, boolean required) {
        Object v = get(tag, required);
        return v instanceof JceStream ? load(prototype, (JceStream) v) : null;
    }

    /** Returns an ArrayList; prototype's first element gives the element type of structs. */
    public Object readList(int tag, List prototype, boolean required) {
        Object v = get(tag, required);
        if (!(v instanceof List)) {
            return null;
        }
        Object first = prototype == null || prototype.isEmpty() ? null : prototype.get(0);
        ArrayList<Object> out = new ArrayList<>();
        for (Object item : (List<?>) v) {
            out.add(item instanceof JceStream && first instanceof JceStruct
                    ? load((JceStruct) first, (JceStream) item) : item);
        }
        return out;
    }

    public Object readMap(int tag, Map prototype, boolean required) {
        Object v = get(tag, required);
        return v instanceof Map ? new HashMap<Object, Object>((Map<?, ?>) v) : null;
    }

    public void writeInt(int value, int tag) {
        values.put(tag, value);
    }

    public void writeLong(int tag, long value) {
        values.put(tag, value);
    }

    public void writeShort(short value, int tag) {
        values.put(tag, value);
    }

    public void writeByte(byte value, int tag) {
        values.put(tag, value);
    }

    public void writeFloat(float value, int tag) {
        values.put(tag, value);
    }

    public void writeString(String value, int tag) {
        put(tag, value);
    }

    public void writeBytes(byte[] value, int tag) {
        put(tag, value == null ? null : value.clone());
    }

    public void writeStruct(JceStruct value, int tag) {
        put(tag, value == null ? null : save(value));
    }

    public void writeList(int tag, Collection value) {
        if (value == null) {
            values.remove(tag);
            return;
        }
        ArrayList<Object> items = new ArrayList<>();
        for (Object item : value) {
            items.add(item instanceof JceStruct ? save((JceStruct) item) : item);
        }
        values.put(tag, items);
    }

    public void writeMap(Map value, int tag) {
        put(tag, value == null ? null : new HashMap<Object, Object>((Map<?, ?>) value));
    }

    private void put(int tag, Object value) {
        if (value == null) {
            values.remove(tag);
        } else {
            values.put(tag, value);
        }
    }

    private static JceStream save(JceStruct struct) {
        JceStream nested = new JceStream();
        struct.writeTo(nested);
        return nested;
    }

    private static JceStruct load(JceStruct prototype, JceStream nested) {
        try {
            JceStruct copy = prototype.getClass().getDeclaredConstructor().newInstance();
            copy.readFrom(nested);
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + prototype.getClass().getName(), e);
        }
    }
}
