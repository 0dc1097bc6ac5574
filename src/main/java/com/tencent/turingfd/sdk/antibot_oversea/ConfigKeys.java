/*
 * Decodes a fixed series of encoded constants from AppContextUtil in the static initializer, so
 * the first access to any field runs every decode call in declaration order. Five results are kept
 * as public keys. The remaining calls run but their results are not stored. SIGN_KEY is built from
 * BuildInfo.id rather than decoded.
 */
package com.tencent.turingfd.sdk.antibot_oversea;

import build.BuildInfo;

public abstract class ConfigKeys {

    public static final String KEY_QUATERNARY;

    public static final String SIGN_KEY;

    public static final String KEY_PRIMARY;

    public static final String KEY_SECONDARY;

    public static final String KEY_TERTIARY;

    public static final String KEY_QUINARY;

    static {
        // The values returned here are discarded; only the calls assigned to a field keep their
        // result.
        AppContextUtil.decode(AppContextUtil.ENCODED_KEY_01);
        AppContextUtil.decode(AppContextUtil.ENCODED_KEY_02);
        AppContextUtil.decode(AppContextUtil.ENCODED_KEY_03);
        AppContextUtil.decode(AppContextUtil.ENCODED_KEY_04);
        // Assigning a final static field inside the block means it is set exactly once, when the
        // class is first used.
        KEY_PRIMARY = AppContextUtil.decode(AppContextUtil.ENCODED_KEY_PRIMARY);
        AppContextUtil.decode(AppContextUtil.ENCODED_KEY_05);
        AppContextUtil.decode(AppContextUtil.ENCODED_KEY_06);
        AppContextUtil.decode(AppContextUtil.ENCODED_KEY_07);
        AppContextUtil.decode(AppContextUtil.ENCODED_KEY_08);
        AppContextUtil.decode(AppContextUtil.ENCODED_KEY_09);
        AppContextUtil.decode(AppContextUtil.ENCODED_KEY_10);
        AppContextUtil.decode(AppContextUtil.ENCODED_KEY_11);
        KEY_SECONDARY = AppContextUtil.decode(AppContextUtil.ENCODED_KEY_SECONDARY);
        KEY_TERTIARY = AppContextUtil.decode(AppContextUtil.ENCODED_KEY_TERTIARY);
        KEY_QUATERNARY = AppContextUtil.decode(AppContextUtil.ENCODED_KEY_QUATERNARY);
        AppContextUtil.decode(AppContextUtil.ENCODED_KEY_12);
        AppContextUtil.decode(AppContextUtil.ENCODED_KEY_13);
        AppContextUtil.decode(AppContextUtil.ENCODED_KEY_14);
        AppContextUtil.decode(AppContextUtil.ENCODED_KEY_15);
        KEY_QUINARY = AppContextUtil.decode(AppContextUtil.ENCODED_KEY_QUINARY);
        AppContextUtil.decode(AppContextUtil.ENCODED_KEY_16);
        AppContextUtil.decode(AppContextUtil.ENCODED_KEY_17);
        AppContextUtil.decode(AppContextUtil.ENCODED_KEY_18);
        AppContextUtil.decode(AppContextUtil.ENCODED_KEY_19);
        AppContextUtil.decode(AppContextUtil.ENCODED_KEY_20);
        AppContextUtil.decode(AppContextUtil.ENCODED_KEY_21);
        AppContextUtil.decode(AppContextUtil.ENCODED_KEY_22);
        // The key is "sign_" followed by the build id, so an id of 42 gives "sign_42".
        SIGN_KEY = "sign_" + BuildInfo.id;
    }

}
