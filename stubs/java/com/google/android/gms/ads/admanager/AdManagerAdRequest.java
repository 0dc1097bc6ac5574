/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.admanager), which no registry
 * serves to this build. In this stand-in an ad never loads; a request carries no data.
 */
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.AdRequest;

/** An empty Ad Manager request. */
public final class AdManagerAdRequest extends AdRequest {

    private AdManagerAdRequest() {
    }

    public static final class Builder {

        public Builder() {
        }

        public AdManagerAdRequest build() {
            return new AdManagerAdRequest();
        }
    }
}
