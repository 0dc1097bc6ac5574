package app.model2;

/**
 * A country of the calling-code picker, parsed from the COUNTRY list: names in English,
 * traditional and simplified Chinese, its calling code, and the phone-number pattern a
 * number entered for it must match.
 */
public final class CountryItem {
    /** The calling code (ReportViewModel.filterItems matches it). */
    public String countryCode;
    /** The phone-number pattern (a regular expression). */
    public String phonePattern;
    public String nameEng;
    public String nameTC;
    public String nameSC;

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getPhonePattern() {
        return phonePattern;
    }

    public void setPhonePattern(String phonePattern) {
        this.phonePattern = phonePattern;
    }
}
