/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which no registry serves to
 * this build. In this stand-in an ad never loads; a request carries no data.
 */
package com.google.android.gms.ads;

/** An empty ad request. */
public class AdRequest {

    protected AdRequest() {
    }

    public static class Builder {

        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
