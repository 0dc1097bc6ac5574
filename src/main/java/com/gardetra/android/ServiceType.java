package com.gardetra.android;

/**
 * Kinds of location whose services a detail screen lists; the screen compares the name with its
 * query type, ignoring case (LocationDetailsServicesMobileActivity).
 */
public enum ServiceType {
    MOBILE
}
