// Stand-in for the Google Mobile Ads SDK, which can't be had here: ad services are not rebuilt.
package com.google.android.gms.ads;

/** A request for an ad. The stand-in's requests carry no targeting. */
public class AdRequest {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
