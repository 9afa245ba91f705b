/*
 * Follows the buttons of FirstActivity and Multitrack. When the contacts permission is missing,
 * the tap must lead to the system's request and nothing else. After the grant, a pause and resume
 * lets the same tap open the next screen.
 */
package com.tallaVia;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** FirstActivity's free trial and premium, and Multitrack's single and multi. */
public class StartTest extends AppTest {

    static void assertAskedForContacts(ShadowActivity screen) {
        // The last request must use code 1 and ask for READ_CONTACTS alone.
        ShadowActivity.PermissionsRequest request = screen.getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_CONTACTS}, request.requestedPermissions);
        // The system's permission dialog is all that opens.
        for (Intent started; (started = screen.getNextStartedActivity()) != null; ) {
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, started.getAction());
        }
    }

    @Test
    public void premiumAsksForContactsThenOpensUnlock() {
        // The controller is kept so that the test can pause and resume the same activity after
        // granting.
        ActivityController<FirstActivity> controller = Robolectric.buildActivity(FirstActivity.class).setup();
        FirstActivity first = controller.get();
        tap(first, R.id.ly_premium);
        assertAskedForContacts(shadowOf(first));

        grantContacts();
        // The screen learns of the grant on resume, so the tap must come after it.
        controller.pause().resume();
        tap(first, R.id.ly_premium);
        next(first, UnlockActivity.class);
        // FirstActivity finishes as it opens the unlock screen, so back does not return to it.
        assertTrue(first.isFinishing());
    }

    @Test
    public void freeTrialOpensMultitrackWhoseSingleOpensTheForm() {
        FirstActivity first = start(FirstActivity.class);
        tap(first, R.id.ly_freetrial);
        Multitrack multitrack = next(first, Multitrack.class);
        // The free trial also finishes FirstActivity.
        assertTrue(first.isFinishing());

        tap(multitrack, R.id.ly_single);
        next(multitrack, SecondActivity.class);
        // Single finishes Multitrack as the form opens.
        assertTrue(multitrack.isFinishing());
    }

    @Test
    public void multiAsksForContactsThenOpensTheContactList() {
        FirstActivity first = start(FirstActivity.class);
        tap(first, R.id.ly_freetrial);
        // nextController keeps the controller for Multitrack, which the test must pause and
        // resume.
        ActivityController<Multitrack> controller = nextController(first, Multitrack.class);
        Multitrack multitrack = controller.get();
        tap(multitrack, R.id.ly_multi);
        assertAskedForContacts(shadowOf(multitrack));

        grantContacts();
        controller.pause().resume();
        tap(multitrack, R.id.ly_multi);
        next(multitrack, ContactListActivity.class);
    }
}
