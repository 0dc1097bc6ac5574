package v3;

/** The language settings that FirstLaunchMessageActivity compares with the stored language (Locale.toString form). */
public enum LanguageTag {
    ZH_TW("zh_TW"),
    ZH_CN("zh_CN");

    private final String tag;

    LanguageTag(String tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        return tag;
    }
}
