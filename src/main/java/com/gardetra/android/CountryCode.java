package com.gardetra.android;

/**
 * Country ids of the country table (Country.CountryID) that the country pickers treat specially;
 * toString() gives the id, e.g. "HKG".
 */
public enum CountryCode {
    HKG
}
