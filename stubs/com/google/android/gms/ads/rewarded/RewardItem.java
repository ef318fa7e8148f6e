// Stand-in for the Google Mobile Ads SDK, which can't be had here: ad services are not rebuilt.
package com.google.android.gms.ads.rewarded;

/** The reward that a user earns by watching a rewarded ad. */
public interface RewardItem {
}
