// Stand-in for the Google Mobile Ads SDK, which can't be had here: ad services are not rebuilt.
package com.google.android.gms.ads;

import android.content.Context;

/** Entry point of the stand-in SDK. It needs no setup, so initialising does nothing. */
public class MobileAds {
    public static void initialize(Context context) {
    }
}
