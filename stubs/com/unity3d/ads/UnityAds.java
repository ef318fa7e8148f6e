// Stand-in for the Unity Ads SDK, which can't be had here: ad services are not rebuilt.
package com.unity3d.ads;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Placements with no network behind them: each is ready once the SDK is initialised with a game
 * id that is not empty. Showing one plays an ad that starts and finishes, completed, at once.
 */
public class UnityAds {
    public enum FinishState { COMPLETED }

    public enum UnityAdsError { }

    private static final List<IUnityAdsListener> listeners = new ArrayList<>();
    private static boolean initialized = false;

    public static void initialize(Activity activity, String gameId, boolean testMode) {
        Log.i("Ads", "unity initialize " + gameId);
        initialized = gameId != null && !gameId.isEmpty();
    }

    public static void addListener(IUnityAdsListener listener) {
        listeners.add(listener);
    }

    public static boolean isReady(String placementId) {
        return initialized;
    }

    public static void show(Activity activity, String placementId) {
        Log.i("Ads", "unity show " + placementId);
        for (IUnityAdsListener listener : new ArrayList<>(listeners)) {
            listener.onUnityAdsStart(placementId);
            listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
        }
    }
}
