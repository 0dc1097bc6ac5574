// Stands in for the closed captcha/anti-bot SDK (com.tencent.turingfd, not served by any registry).
// AppContextUtil is the SDK's table of hidden strings that ConfigKeys decodes at class load. The
// stand-in hides nothing: each entry is a plain placeholder name and decode returns it unchanged.
package com.tencent.turingfd.sdk.antibot_oversea;

public final class AppContextUtil {
    public static final String ENCODED_KEY_01 = "key_01";
    public static final String ENCODED_KEY_02 = "key_02";
    public static final String ENCODED_KEY_03 = "key_03";
    public static final String ENCODED_KEY_04 = "key_04";
    public static final String ENCODED_KEY_05 = "key_05";
    public static final String ENCODED_KEY_06 = "key_06";
    public static final String ENCODED_KEY_07 = "key_07";
    public static final String ENCODED_KEY_08 = "key_08";
    public static final String ENCODED_KEY_09 = "key_09";
    public static final String ENCODED_KEY_10 = "key_10";
    public static final String ENCODED_KEY_11 = "key_11";
    public static final String ENCODED_KEY_12 = "key_12";
    public static final String ENCODED_KEY_13 = "key_13";
    public static final String ENCODED_KEY_14 = "key_14";
    public static final String ENCODED_KEY_15 = "key_15";
    public static final String ENCODED_KEY_16 = "key_16";
    public static final String ENCODED_KEY_17 = "key_17";
    public static final String ENCODED_KEY_18 = "key_18";
    public static final String ENCODED_KEY_19 = "key_19";
    public static final String ENCODED_KEY_20 = "key_20";
    public static final String ENCODED_KEY_21 = "key_21";
    public static final String ENCODED_KEY_22 = "key_22";
    public static final String ENCODED_KEY_PRIMARY = "key_primary";
    public static final String ENCODED_KEY_SECONDARY = "key_secondary";
    public static final String ENCODED_KEY_TERTIARY = "key_tertiary";
    public static final String ENCODED_KEY_QUATERNARY = "key_quaternary";
    public static final String ENCODED_KEY_QUINARY = "key_quinary";

    private AppContextUtil() {
    }

    public static String decode(String value) {
        return value;
    }
}
