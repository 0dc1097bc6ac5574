package app.model2;

/**
 * A country of the calling-code picker, parsed from the COUNTRY list: names in English,
 * traditional and simplified Chinese, its calling code (d), and the phone-number pattern (e) a
 * number entered for it must match.
 */
public final class CountryItem {
    /** The calling code (ReportViewModel.filterItems matches it); also readable as countryCode. */
    public String d;
    /** The phone-number pattern (a regular expression); also readable as phonePattern. */
    public String e;
    public String nameEng;
    public String nameTC;
    public String nameSC;

    public String getCountryCode() {
        return d;
    }

    public void setCountryCode(String countryCode) {
        d = countryCode;
    }

    public String getPhonePattern() {
        return e;
    }

    public void setPhonePattern(String phonePattern) {
        e = phonePattern;
    }
}
