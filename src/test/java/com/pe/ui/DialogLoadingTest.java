/*
 * Shows a DialogLoading over a launched Crafting and checks its window and layout. It needs no
 * title, a spinner larger than a default ProgressBar, and the white caption "Loading Ads..."
 * placed below the spinner. Idling the main looper after show lets the layout pass run, so the
 * view bounds checked at the end are real.
 */
package com.pe.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obbeTix.KraftingBuilding20.Crafting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogLoadingTest {
    @Test
    public void showsALargeSpinnerAndAWhiteCaptionBelowItWithNoTitle() {
        Crafting crafting = Robolectric.buildActivity(Crafting.class).setup().get();
        DialogLoading dialog = new DialogLoading(crafting);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dialog.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        ViewGroup content = dialog.findViewById(android.R.id.content);
        // The casts expect the dialog's root as the content frame's first child, with the spinner
        // first and the caption second; reordering them breaks the test.
        ViewGroup root = (ViewGroup) content.getChildAt(0);
        ProgressBar spinner = (ProgressBar) root.getChildAt(0);
        TextView caption = (TextView) root.getChildAt(1);
        // The baseline is a fresh ProgressBar on the same context, so the check holds whatever
        // size the theme gives by default.
        assertTrue(spinner.getMinHeight() > new ProgressBar(crafting).getMinHeight());
        assertEquals("Loading Ads...", caption.getText().toString());
        assertEquals(Color.WHITE, caption.getCurrentTextColor());
        assertTrue(spinner.getBottom() > 0);
        // A caption top at or below the spinner's bottom means the two are stacked without
        // overlapping.
        assertTrue(caption.getTop() >= spinner.getBottom());
    }
}
