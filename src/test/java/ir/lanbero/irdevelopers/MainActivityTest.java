/*
 * Checks MainActivity's start-up and menu navigation: the first start shows FragmentHome and one
 * terms dialog, declining finishes the activity, and the search and about items swap in their
 * fragments.
 */
package ir.lanbero.irdevelopers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import ir.lanbero.irdevelopers.activity.FragmentAbout;
import ir.lanbero.irdevelopers.activity.FragmentHome;
import ir.lanbero.irdevelopers.activity.FragmentSearch;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends AppTest {

    @Test
    public void startShowsHomeAndTheTermsOnTheFirstStartOnly() {
        MainActivity activity = start();
        assertTrue(shown(activity) instanceof FragmentHome);
        assertTrue(activity.findViewById(R.id.fragment_home_category_btn).isShown());
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // The shown-dialog list accumulates within a test, so a count still at one means this
        // second start showed no terms.
        start();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void decliningTheTermsFinishes() {
        MainActivity activity = start();
        // Presses the negative button of the terms dialog.
        press(Dialog.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menuOpensSearchAndAbout() {
        MainActivity activity = start();
        shadowOf(activity).clickMenuItem(R.id.menu_search);
        assertTrue(shown(activity) instanceof FragmentSearch);
        shadowOf(activity).clickMenuItem(R.id.menu_about);
        assertTrue(shown(activity) instanceof FragmentAbout);
    }
}
