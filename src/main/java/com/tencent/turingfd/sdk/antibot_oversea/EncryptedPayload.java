/*
 * A JceStruct holding a VersionInfo at tag 0 and two byte arrays, cipherText and mac, at tags 1
 * and 2. All three are optional on read and written only when non-null.
 */
package com.tencent.turingfd.sdk.antibot_oversea;

public final class EncryptedPayload extends JceStruct {
    @Override
    public final void readFrom(JceStream jceStream) {
        this.version = (VersionInfo) jceStream.readStruct(DEFAULT_VERSION, 0, false);
        this.cipherText = jceStream.readBytes(1, false);
        this.mac = jceStream.readBytes(2, false);
    }

    @Override
    public final void writeTo(JceStream jceStream) {
        VersionInfo versionInfo = this.version;
        if (versionInfo != null) {
            jceStream.writeStruct(versionInfo, 0);
        }
        byte[] bArr = this.cipherText;
        if (bArr != null) {
            jceStream.writeBytes(bArr, 1);
        }
        byte[] bArr2 = this.mac;
        if (bArr2 != null) {
            jceStream.writeBytes(bArr2, 2);
        }
    }

    public VersionInfo version;

    public byte[] cipherText;

    public byte[] mac;

    /**
     * A shared instance passed to readStruct on every read. The static block sets its four numbers
     * to 0, which a new VersionInfo already holds.
     */
    public static final VersionInfo DEFAULT_VERSION = new VersionInfo();

    static {
        DEFAULT_VERSION.major = 0;
        DEFAULT_VERSION.minor = 0;
        DEFAULT_VERSION.patch = 0;
        DEFAULT_VERSION.build = 0;
    }
}
