/*
 * Request packet with ten tag-numbered fields. writeTo emits tags 1 to 10 in a fixed order, and
 * readFrom reads the same tags back, each marked required. On a decode failure it prints the stack
 * trace and a hex dump of the payload field, then rethrows the error wrapped in RuntimeException.
 * clone returns a shallow copy, and equals compares every field, with the byte payload compared by
 * content.
 */
package com.tencent.turingfd.sdk.antibot_oversea;

import app.listeners.ExtrasUtil;
import app.postoffice.PhoneValidator;

import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class LocServiceGroup extends JceStruct implements Cloneable {
    public int messageType;
    public Map status;
    public int requestId;
    public short version;
    public byte[] buffer;
    public Map context;
    public byte packetType;
    public int timeout;
    public String funcName;
    public String servantName;

    public static byte[] DEFAULT_BYTES = null;
    /**
     * Template passed to readMap for tags 9 and 10; it is created once, holds one empty-string
     * entry, and is shared by every instance.
     */
    public static HashMap DEFAULT_MAP = null;

    @Override
    public final void readFrom(JceStream stream) {
        try {
            // Each numeric read passes the field's current value as its default and true as
            // required; tags here must stay in step with writeTo.
            this.version = stream.readShort(this.version, 1, true);
            this.packetType = stream.readByte(this.packetType, 2, true);
            this.requestId = stream.readInt(this.requestId, 3, true);
            this.messageType = stream.readInt(this.messageType, 4, true);
            this.servantName = stream.readString(5, true);
            this.funcName = stream.readString(6, true);
            if (DEFAULT_BYTES == null) {
                DEFAULT_BYTES = new byte[]{0};
            }
            this.buffer = stream.readBytes(7, true);
            this.timeout = stream.readInt(this.timeout, 8, true);
            if (DEFAULT_MAP == null) {
                DEFAULT_MAP = new HashMap();
                DEFAULT_MAP.put("", "");
            }
            this.context = (Map) stream.readMap(9, DEFAULT_MAP, true);
            if (DEFAULT_MAP == null) {
                DEFAULT_MAP = new HashMap();
                DEFAULT_MAP.put("", "");
            }
            this.status = (Map) stream.readMap(10, DEFAULT_MAP, true);
        } catch (Exception e) {
            e.printStackTrace();
            PrintStream printStream = System.out;
            StringBuilder builder = ExtrasUtil.newBuilderWith("RequestPacket decode error ");
            // buffer holds the new payload only if tag 7 decoded before the failure; otherwise it
            // keeps its earlier value. A null or empty buffer appends the text "null".
            byte[] bytes = this.buffer;
            String hex;
            if (bytes != null && bytes.length != 0) {
                // Two characters per byte, high nibble first: byte 0x3F looks up HEX_DIGITS at
                // indices 3 and 15.
                char[] chars = new char[bytes.length * 2];
                for (int i = 0; i < bytes.length; i++) {
                    byte b = bytes[i];
                    int pos = i * 2;
                    char[] digits = PhoneValidator.HEX_DIGITS;
                    chars[pos + 1] = digits[b & 0xf];
                    // The & 0xf after the shift keeps only the high nibble even for negative
                    // bytes: 0xA5 shifts to 0x0FFFFFFA, casts to 0xFA, and masks to 10.
                    chars[pos] = digits[(byte) (b >>> 4) & 0xf];
                }
                hex = new String(chars);
            } else {
                hex = null;
            }
            printStream.println(builder.append(hex).toString());
            // Callers see the original exception as the cause of a RuntimeException.
            throw new RuntimeException(e);
        }
    }

    @Override
    public final void writeTo(JceStream stream) {
        // Write order and tag numbers mirror readFrom; changing one requires changing the other.
        stream.writeShort(this.version, 1);
        stream.writeByte(this.packetType, 2);
        stream.writeInt(this.requestId, 3);
        stream.writeInt(this.messageType, 4);
        stream.writeString(this.servantName, 5);
        stream.writeString(this.funcName, 6);
        stream.writeBytes(this.buffer, 7);
        stream.writeInt(this.timeout, 8);
        stream.writeMap(this.context, 9);
        stream.writeMap(this.status, 10);
    }

    @Override
    public final Object clone() {
        Object obj = null;
        try {
            // Shallow copy: buffer and both maps are shared with the original. If cloning throws,
            // null is returned.
            obj = super.clone();
        } catch (CloneNotSupportedException unused) {
        }
        return obj;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof LocServiceGroup)) {
            return false;
        }
        LocServiceGroup other = (LocServiceGroup) obj;
        // The payload is compared by content with Arrays.equals; strings and maps are compared
        // with Objects.equals, so two nulls count as equal.
        return HexUtils.intEquals(this.version, other.version) && HexUtils.intEquals(this.packetType, other.packetType) && HexUtils.intEquals(this.requestId, other.requestId) && HexUtils.intEquals(this.messageType, other.messageType) && Objects.equals(this.servantName, other.servantName) && Objects.equals(this.funcName, other.funcName) && Arrays.equals(this.buffer, other.buffer) && HexUtils.intEquals(this.timeout, other.timeout) && Objects.equals(this.context, other.context) && Objects.equals(this.status, other.status);
    }
}
