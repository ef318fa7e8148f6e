/*
 * Loads and shows full-screen ads from two ad libraries, doing its work on the activity's UI
 * thread. The constructor sets up the Mobile Ads and Unity Ads SDKs and starts loading an
 * interstitial and a rewarded ad, whose callbacks set isInterLoaded and isVideoLoaded. showAOP
 * picks a format at random. When the chosen ad is loaded, it shows a loading dialog, shows the ad
 * 1200 ms later and hides the dialog after a fixed delay. When the ad is not loaded, it falls back
 * to a Unity video and starts a reload. showDia and hideDia share the dialog through diLoading.
 */
package com.pe.ui;

import android.app.Activity;
import android.os.Handler;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.Random;

public class UpdateUI {
    private Activity mAct;
    private InterstitialAd popup = null;
    private RewardedAd videoAd;
    /**
     * Set true only by the load callback of the ad currently held in videoAd. It is cleared when
     * that ad opens, closes, grants a reward, fails to show or fails to load.
     */
    private boolean isVideoLoaded = false;
    /**
     * True from onAdLoaded until the next open, close, leave or failed load of popup; showAOP
     * reads it before calling popup.show.
     */
    private boolean isInterLoaded = false;
    /**
     * Holds the most recent loading dialog; each showDia call replaces it.
     */
    DialogLoading diLoading;
    public UpdateUI(Activity act){
        try {
            mAct = act;
            initAOP();
        }catch (Exception e){
        }
    }

    private void initAOP(){
        // The constructor returns before this Runnable runs, so the flags stay false until the
        // SDKs report loads.
        mAct.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    MobileAds.initialize(mAct);
                    // Guards against creating a second interstitial and listener if this setup
                    // runs again.
                    if (popup == null) {
                        popup = new InterstitialAd(mAct);
                        popup.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

                        popup.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                isInterLoaded = false;
                                // Reloads right after close so a later showAOP can find
                                // isInterLoaded true; hideDia then removes the loading dialog.
                                popup.loadAd(new AdRequest.Builder().build());
                                hideDia();
                                super.onAdClosed();
                            }

                            @Override
                            public void onAdFailedToLoad(int i) {
                                isInterLoaded = false;
                                super.onAdFailedToLoad(i);
                            }

                            @Override
                            public void onAdLeftApplication() {
                                isInterLoaded = false;
                                super.onAdLeftApplication();
                            }

                            @Override
                            public void onAdOpened() {
                                isInterLoaded = false;
                                super.onAdOpened();
                            }

                            @Override
                            public void onAdLoaded() {
                                isInterLoaded = true;
                                super.onAdLoaded();
                            }
                        });
                    }
                    // Starts the first interstitial load; onAdLoaded above sets isInterLoaded when
                    // it finishes.
                    popup.loadAd(new AdRequest.Builder().build());

                    videoAd = createAndLoadRewardedAd("YOUR_REWARDED_AD_UNIT_ID");

                    // The boolean argument is the test-mode flag, here off.
                    UnityAds.initialize(mAct,"YOUR_UNITY_GAME_ID", false);
                    // Every callback is empty; readiness is instead checked with UnityAds.isReady
                    // at show time.
                    UnityAds.addListener(new IUnityAdsListener() {
                        @Override
                        public void onUnityAdsStart(String placementId) {

                        }

                        @Override
                        public void onUnityAdsReady(String placementId) {

                        }

                        @Override
                        public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {

                        }

                        @Override
                        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {

                        }
                    });

                } catch (Exception e) {

                }
            }
        });
    }

    public void showAOP(){
        mAct.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Randomly pick which ad network and format to show
                    int numb = new Random().nextInt(4);
                    // nextInt(4) gives 0 to 3. Values 0 and 1 (half of all calls) go to the
                    // interstitial, 2 goes to a Unity placement and 3 goes to the rewarded ad. For
                    // example, numb 2 followed by nextBoolean true shows "rewardedVideo".
                    switch (numb){
                        case 0:
                        case 1:
                            if (isInterLoaded){
                                showDia();
                                // The dialog stays up for 1200 ms before the ad opens. onAdClosed
                                // also calls hideDia, so the 5000 ms hide below is what removes
                                // the dialog if the ad never closes.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        popup.show();
                                    }
                                }, 1200);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideDia();
                                    }
                                }, 5000);
                            }else {
                                // Nothing is shown when the Unity video isn't ready either; the
                                // reload below may let a later call find the interstitial loaded.
                                if (UnityAds.isReady("video")) {
                                    UnityAds.show(mAct, "video");
                                }
                                popup.loadAd(new AdRequest.Builder().build());
                            }
                            break;
                        case 2:
                            // Case 2 splits evenly between the two Unity placements, and shows
                            // nothing if the chosen one isn't ready.
                            if (new Random().nextBoolean()){
                                if (UnityAds.isReady("rewardedVideo")) {
                                    UnityAds.show(mAct, "rewardedVideo");
                                }
                            }else{
                                if (UnityAds.isReady("video")) {
                                    UnityAds.show(mAct, "video");
                                }
                            }
                            break;
                        case 3:
                            if (isVideoLoaded){
                                showDia();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A new callback is made for each show. On close it loads
                                        // a replacement and stores it in videoAd, so the
                                        // replacement's own load callback can set isVideoLoaded.
                                        RewardedAdCallback adCallback = new RewardedAdCallback() {
                                            @Override
                                            public void onRewardedAdOpened() {
                                                isVideoLoaded = false;
                                            }

                                            @Override
                                            public void onRewardedAdClosed() {
                                                isVideoLoaded = false;
                                                videoAd = createAndLoadRewardedAd("YOUR_REWARDED_AD_UNIT_ID");
                                                hideDia();
                                            }

                                            @Override
                                            public void onUserEarnedReward(RewardItem reward) {
                                                isVideoLoaded = false;
                                            }

                                            @Override
                                            public void onRewardedAdFailedToShow(int errorCode) {
                                                isVideoLoaded = false;
                                            }

                                        };
                                        videoAd.show(mAct, adCallback);
                                    }
                                }, 1200);
                                // onRewardedAdFailedToShow does not hide the dialog, so in that
                                // case this 6000 ms hide is what removes it.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideDia();
                                    }
                                }, 6000);
                            }else {
                                if (UnityAds.isReady("video")) {
                                    UnityAds.show(mAct, "video");
                                }
                                // Replaces videoAd with a fresh load; any late load callback from
                                // the previous ad then fails the rewardedAd == videoAd check.
                                videoAd = createAndLoadRewardedAd("YOUR_REWARDED_AD_UNIT_ID");
                            }
                            break;
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Returns at once, before loading finishes. isVideoLoaded becomes true only when the load of
     * the ad that videoAd holds succeeds, and showAOP checks that flag before showing.
     */
    public RewardedAd createAndLoadRewardedAd(String idReward) {
        RewardedAd rewardedAd = new RewardedAd(mAct, idReward);
        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                // Compares against the field so that a superseded ad finishing its load cannot
                // mark the current one as loaded. The failure callback below has no such check and
                // clears the flag for any ad.
                if (rewardedAd == videoAd) {
                    isVideoLoaded = true;
                }
            }

            @Override
            public void onRewardedAdFailedToLoad(int errorCode) {
                isVideoLoaded = false;
            }
        };
        rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
        return rewardedAd;
    }

    /**
     * Creates a new dialog on each call, dismissing the previous one first. The transparent window
     * leaves only the spinner and text visible. Making it non-cancelable stops the back button
     * from closing it.
     */
    private void showDia(){
        try {
            mAct.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (diLoading != null) {
                        // Dismissing first keeps at most one loading dialog on screen when showDia
                        // calls overlap.
                        diLoading.dismiss();
                    }
                    diLoading = new DialogLoading(mAct);
                    diLoading.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    diLoading.setCancelable(false);
                    diLoading.show();
                }
            });
        }catch (Exception e){

        }
    }

    /**
     * One show can lead to several hides (the close callback plus the fixed timeout). Each
     * dismisses whatever diLoading holds 400 ms after posting, so a dialog made by a showDia
     * inside that window is the one removed.
     */
    private void hideDia(){
        try {
            mAct.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Built inside runOnUiThread, this Handler posts to the UI thread's looper.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            diLoading.dismiss();
                        }
                    }, 400);
                }
            });
        }catch (Exception e){

        }
    }

}
