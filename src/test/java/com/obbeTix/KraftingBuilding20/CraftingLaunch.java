package com.obbeTix.KraftingBuilding20;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * The start, not a test: does the host's part and launches Crafting, then runs 5 simulated
 * minutes, printing the second whenever the loading dialog shows or goes away. The stand-ins'
 * log lines show on standard output. Run it with: mvn -q test -Dtest=CraftingLaunch
 */
@RunWith(RobolectricTestRunner.class)
public class CraftingLaunch {
    @Test
    public void launch() {
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(Crafting.class).setup();
        System.out.println("Crafting launched");
        boolean showing = false;
        for (int tenth = 1; tenth <= 3000; tenth++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Dialog dialog = ShadowDialog.getLatestDialog();
            boolean nowShowing = dialog != null && dialog.isShowing();
            if (nowShowing != showing) {
                showing = nowShowing;
                System.out.printf("%.1f s: loading dialog %s%n", tenth / 10.0, showing ? "shown" : "gone");
            }
        }
        System.out.println("5 simulated minutes run");
    }
}
