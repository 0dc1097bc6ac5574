/*
 * Declaration order fixes the ordinals 0 to 2: traditional Chinese, simplified Chinese, English.
 */
package app.locale;

public enum AppLanguage {
    TRADITIONAL_CHINESE,
    SIMPLIFIED_CHINESE,
    ENGLISH;
}
