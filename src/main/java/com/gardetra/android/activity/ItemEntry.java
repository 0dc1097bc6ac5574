package com.gardetra.android.activity;

import java.io.Serializable;

/** One declared item of the pre-customs form (page two's rows, page three's summary). */
public class ItemEntry implements Serializable {
    public String description, quantity, weight, category, value, tariffCode, countryName;
    /** Page three's names: the tariff code, the origin country and the currency of the value. */
    public String code, origin, currencyLabel, currency;
    /** Positions in the currency and country lists. */
    public int currencyIndex, countryId;
}
