/*
 * Fills SecondActivity's form and checks what it saves, refuses and opens, then follows
 * ConnectionActivity's timed reveal of the phone. Saved values are read straight from the
 * SharedPreferences file that AppState names, so the checks see what a later process would see.
 */
package com.tallaVia;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SecondActivity's form and tracked contact, and ConnectionActivity. */
public class TrackTest extends AppTest {

    static SharedPreferences saved(Context context) {
        return context.getSharedPreferences(AppState.preferencesName, Context.MODE_PRIVATE);
    }

    static CharSequence error(SecondActivity form, int id) {
        return ((EditText) form.findViewById(id)).getError();
    }

    @Test
    public void formSavesTheContactAndConnects() {
        SecondActivity form = start(SecondActivity.class);
        track(form, "Ann", "5550001111");
        // Saving happens on the tap, before the connection screen is built.
        assertEquals("Ann", saved(form).getString("Name", null));
        assertEquals("5550001111", saved(form).getString("Number", null));

        ConnectionActivity connection = next(form, ConnectionActivity.class);
        // The form finishes once it has opened the connection screen.
        assertTrue(form.isFinishing());
        // The connection screen shows the name typed in the form.
        assertEquals("Ann", text(connection, R.id.txt_username));
    }

    @Test
    public void formRefusesAnEmptyNameAnEmptyNumberAndAShortNumber() {
        SecondActivity form = start(SecondActivity.class);
        // A name made only of spaces counts as empty.
        track(form, "  ", "5550001111");
        assertEquals("Please Enter Name", error(form, R.id.et_entername));
        track(form, "Ann", " ");
        assertEquals("Please Enter Number", error(form, R.id.et_enternumber));
        // Nine digits are refused, where the ten-digit number above passes.
        track(form, "Ann", "555000111");
        assertEquals("Please enter valid number", error(form, R.id.et_enternumber));

        assertNull(shadowOf(form).getNextStartedActivity());
        // None of the refused entries was saved.
        assertFalse(saved(form).contains("Name"));
    }

    @Test
    public void trackedContactNeedsASavedOneAndShowsItAfterTheProcessIsGone() {
        SecondActivity form = start(SecondActivity.class);
        // With nothing saved yet, the tracked contact only shows a toast.
        tap(form, R.id.txt_trackedContact);
        assertEquals("No Tracked Contact Yet...First Add contact Detail", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());

        track(form, "Ann", "5550001111");
        // Clearing the in-memory name and starting a new form imitates a restarted process, so the
        // log must then come from the saved preferences.
        AppState.contactName = null;
        SecondActivity again = start(SecondActivity.class);
        tap(again, R.id.txt_trackedContact);
        MainActivity log = next(again, MainActivity.class);
        assertEquals("Ann", text(log, R.id.txt_detailname));
        assertEquals("5550001111", text(log, R.id.txt_detailnumber));
    }

    @Test
    public void connectionShowsThePhoneAfterFourSecondsAndItOpensTheLog() {
        // Frames only as the clock moves, so the ripple's animation does not run the clock on.
        ShadowChoreographer.setPaused(true);
        SecondActivity form = start(SecondActivity.class);
        track(form, "Ann", "5550001111");
        ConnectionActivity connection = next(form, ConnectionActivity.class);
        View phone = connection.findViewById(R.id.iv_phoneview);
        // At three seconds the phone is still hidden; one more second reveals it.
        waitSeconds(3);
        assertEquals(View.INVISIBLE, phone.getVisibility());

        waitSeconds(1);
        assertEquals(View.VISIBLE, phone.getVisibility());
        // The status text changes at the same moment.
        assertEquals("Connected Successfully", text(connection, R.id.connecting));
        tap(connection, R.id.iv_phone);
        next(connection, MainActivity.class);
        // The connection screen finishes as the log opens.
        assertTrue(connection.isFinishing());
    }
}
