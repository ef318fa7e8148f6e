/*
 * Checks what launching Crafting does with ads under Robolectric's simulated main looper: which
 * loads and initialisation it logs, and when popups appear. Ad events are read back as messages
 * logged under the tag "Ads". Popups are counted as shown dialogs plus Unity shows, so the count
 * only grows during a test. Time passes only through idleSeconds.
 */
package com.obbeTix.KraftingBuilding20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CraftingTest {
    @Test
    public void launchRequestsBothGoogleAdsAndStartsUnityWithNoPopupBefore100Seconds() {
        Robolectric.buildActivity(Crafting.class).setup();

        // List equality also checks order, so these three lines must be logged in exactly this
        // sequence.
        assertEquals(List.of("interstitial load YOUR_INTERSTITIAL_AD_UNIT_ID",
                "rewarded load YOUR_REWARDED_AD_UNIT_ID", "unity initialize YOUR_UNITY_GAME_ID"), adLog());
        // 99.9 seconds is the longest idle that stays short of 100, and no dialog or Unity show
        // may appear in that time.
        idleSeconds(99.9);
        assertEquals(0, popups());
    }

    @Test
    public void popupTimerRearmsItselfStopsOnPauseAndRestartsOnResume() {
        ActivityController<Crafting> controller = Robolectric.buildActivity(Crafting.class).setup();

        // 135 seconds runs past the 100-second mark, so at least one popup must have come by now.
        idleSeconds(135);
        int first = popups();
        assertTrue(first > 0);
        idleSeconds(135);
        // A further popup within the next 135 seconds shows that the timer armed itself again.
        assertTrue(popups() > first);

        controller.pause();
        idleSeconds(10); // lets an ad already on its way finish
        int paused = popups();
        idleSeconds(600);
        // Over 600 seconds with the activity paused, the count must not move at all.
        assertEquals(paused, popups());

        controller.resume();
        idleSeconds(135);
        assertTrue(popups() > paused);
    }

    /** A popup is an ad behind the loading dialog, or a Unity ad, which shows without one. */
    private static int popups() {
        int unityShows = 0;
        for (String line : adLog()) {
            if (line.startsWith("unity show ")) {
                unityShows++;
            }
        }
        // getShownDialogs keeps every dialog ever shown, not only those still on screen, so
        // dismissals never lower the total.
        return ShadowDialog.getShownDialogs().size() + unityShows;
    }

    private static List<String> adLog() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            lines.add(item.msg);
        }
        return lines;
    }

    private static void idleSeconds(double seconds) {
        // Math.round turns a product just below a whole number of milliseconds into that number,
        // so 99.9 seconds becomes 99900 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(seconds * 1000)));
    }
}
