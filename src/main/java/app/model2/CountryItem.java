package app.model2;

/**
 * A country of the calling-code picker, parsed from the COUNTRY list: names in English (d),
 * traditional and simplified Chinese, its calling code, and the phone-number pattern (e) a number
 * entered for it must match.
 */
public final class CountryItem {
    /** The English name; also readable as nameEng. */
    public String d;
    /** The phone-number pattern (a regular expression); also readable as phonePattern. */
    public String e;
    public String nameTC;
    public String nameSC;
    public String countryCode;

    public String getNameEng() {
        return d;
    }

    public void setNameEng(String nameEng) {
        d = nameEng;
    }

    public String getPhonePattern() {
        return e;
    }

    public void setPhonePattern(String phonePattern) {
        e = phonePattern;
    }
}
