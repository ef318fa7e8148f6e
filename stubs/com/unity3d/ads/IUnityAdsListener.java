// Stand-in for the Unity Ads SDK, which can't be had here: ad services are not rebuilt.
package com.unity3d.ads;

/** Hears the events of the placements that UnityAds shows. */
public interface IUnityAdsListener {
    void onUnityAdsStart(String placementId);

    void onUnityAdsReady(String placementId);

    void onUnityAdsFinish(String placementId, UnityAds.FinishState result);

    void onUnityAdsError(UnityAds.UnityAdsError error, String message);
}
