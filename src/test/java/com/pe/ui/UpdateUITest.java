/*
 * Drives UpdateUI's showAOP directly on a Crafting that was set up and then paused, so the
 * activity's own popup timer stays out of the counts. Each call is judged by the "Ads" lines it
 * logs and the dialogs it shows. The log is cleared before each call, so only that call's lines
 * count. The ad classes answer loads by posting to the main looper, so a Google ad is ready only
 * if the looper ran after its load. Loops are capped at 30 or 60 calls and repeat until the wanted
 * pick comes.
 */
package com.pe.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.obbeTix.KraftingBuilding20.Crafting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UpdateUITest {
    /**
     * These ids must match the ones UpdateUI passes to the interstitial and rewarded ads, since
     * the expected log lines include them.
     */
    private static final String INTERSTITIAL = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    private static final String REWARDED = "YOUR_REWARDED_AD_UNIT_ID";

    private Crafting crafting;

    @Before
    public void launchCraftingAndStopItsOwnPopupTimer() {
        crafting = Robolectric.buildActivity(Crafting.class).setup().pause().get();
    }

    @Test
    public void showAOPShowsEachKindOfAdTheGoogleOnesBehindTheLoadingDialog() {
        UpdateUI updateUI = new UpdateUI(crafting);
        idleMillis(0); // the Google ads' loads answer
        boolean interstitial = false, unity = false, rewarded = false;
        // The loop stops once all three kinds have been seen, or after 60 calls if they never are.
        for (int call = 0; call < 60 && !(interstitial && unity && rewarded); call++) {
            ShadowLog.clear();
            int dialogs = ShadowDialog.getShownDialogs().size();
            updateUI.showAOP();
            List<String> log = adLog();
            // A Unity pick logs one show line at once and opens no new dialog.
            if (log.equals(List.of("unity show video")) || log.equals(List.of("unity show rewardedVideo"))) {
                unity = true;
                assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
            } else {
                // A ready Google ad logs nothing at first and waits behind a newly shown loading
                // dialog.
                assertEquals(List.of(), log);
                Dialog dialog = ShadowDialog.getLatestDialog();
                assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
                assertTrue(dialog instanceof DialogLoading && dialog.isShowing());
                // This 1199 ms and the 1 ms that follows pin the delay to exactly 1200 ms: nothing
                // is logged at 1199, and the show is logged at 1200.
                idleMillis(1199);
                assertEquals(List.of(), adLog());
                idleMillis(1); // the ad plays and closes, and the next one is requested
                if (adLog().get(0).startsWith("interstitial")) {
                    interstitial = true;
                    // The interstitial class calls onAdClosed inside show, so the new load is
                    // logged right after the show line.
                    assertEquals(List.of("interstitial show " + INTERSTITIAL, "interstitial load " + INTERSTITIAL), adLog());
                } else {
                    rewarded = true;
                    assertEquals(List.of("rewarded show " + REWARDED, "rewarded load " + REWARDED), adLog());
                }
                // 400 ms after the show, at 1600 ms in all, the loading dialog must already be
                // dismissed.
                idleMillis(400);
                assertFalse(dialog.isShowing());
            }
            idleMillis(7000); // the dialog's later dismissals run and the new loads answer
        }
        assertTrue(interstitial && unity && rewarded);
    }

    @Test
    public void showAOPBeforeTheGoogleAdsLoadShowsUnityVideoAndRequestsTheAdAgain() {
        UpdateUI updateUI = new UpdateUI(crafting); // no loads answer: the looper does not run
        for (int call = 0; call < 30; call++) {
            ShadowLog.clear();
            updateUI.showAOP();
            List<String> log = adLog();
            // Two lines mean a Google ad was picked before it loaded. Unity's video plays instead,
            // and that ad is requested again. One line means Unity was picked outright.
            if (log.size() == 2) {
                String request = log.get(1).startsWith("interstitial")
                        ? "interstitial load " + INTERSTITIAL : "rewarded load " + REWARDED;
                assertEquals(List.of("unity show video", request), log);
                // The fallback shows no loading dialog, so none may have been shown in the whole
                // test.
                assertEquals(List.of(), ShadowDialog.getShownDialogs());
                return;
            }
        }
        fail("no Google ad was picked");
    }

    @Test
    public void rewardedAdIsNotShowableAfterAFailedLoad() {
        UpdateUI updateUI = new UpdateUI(crafting);
        idleMillis(0); // both Google ads load
        // The rewarded ad class fails any load whose unit id is empty. The replacement ad
        // therefore cannot become ready.
        assertNotNull(updateUI.createAndLoadRewardedAd(""));
        idleMillis(0); // the load fails
        assertTheRewardedAdIsNotShown(updateUI);
    }

    @Test
    public void twoShowAOPCallsInQuickSuccessionLeaveNoLoadingDialogOnScreen() {
        UpdateUI updateUI = new UpdateUI(crafting);
        idleMillis(0); // both Google ads load
        // All calls run with no looper time in between, so the second dialog comes while the first
        // is still up.
        for (int call = 0; call < 60 && ShadowDialog.getShownDialogs().size() < 2; call++) {
            updateUI.showAOP(); // no time passes, so a ready Google ad stays ready
        }
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        idleMillis(7000);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Every dialog shown, including the first, must be off screen once 7 seconds have
            // passed.
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void aReplacedRewardedAdsLoadDoesNotMakeItsReplacementShowable() {
        UpdateUI updateUI = new UpdateUI(crafting); // its two loads wait on the looper
        ShadowLog.clear();
        // A "rewarded load" line appears when a call picks the rewarded ad before it loaded and
        // requests a new one in its place.
        for (int call = 0; call < 60 && !adLog().contains("rewarded load " + REWARDED); call++) {
            ShadowLog.clear();
            updateUI.showAOP(); // until the rewarded ad, not loaded yet, is replaced
        }
        shadowOf(Looper.getMainLooper()).runOneTask(); // the interstitial loads
        shadowOf(Looper.getMainLooper()).runOneTask(); // the replaced rewarded ad loads
        // Tasks run in the order they were posted, so the old rewarded ad's answer comes after the
        // replacement was made, and it must not make the replacement showable.
        assertTheRewardedAdIsNotShown(updateUI);
    }

    /** Calls showAOP until it picks the rewarded ad, which must fall back to Unity and be requested again. */
    private static void assertTheRewardedAdIsNotShown(UpdateUI updateUI) {
        for (int call = 0; call < 60; call++) {
            ShadowLog.clear();
            updateUI.showAOP();
            if (adLog().contains("rewarded load " + REWARDED)) {
                // The Unity video comes before the new request in the log.
                assertEquals(List.of("unity show video", "rewarded load " + REWARDED), adLog());
                return;
            }
        }
        fail("the rewarded ad was never picked");
    }

    private static List<String> adLog() {
        List<String> lines = new ArrayList<>();
        // Only messages under the tag "Ads" are kept, in the order they were logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            lines.add(item.msg);
        }
        return lines;
    }

    private static void idleMillis(long millis) {
        // idleFor with zero still runs tasks that are already due, which is how idleMillis(0) lets
        // posted load answers run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
