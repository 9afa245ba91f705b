/*
 * Base for the screen tests: each test starts with the app's static state reset and a contacts
 * provider registered, then drives screens by tapping views and draining the main looper. Screens
 * are chained by taking the intent a screen started and building the named screen from it, so
 * extras pass along as they do in the app. The helpers reach the form, the log and the unlock
 * screen by the taps a user would make.
 */
package com.tallaVia;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.TextView;

import com.store.ContactStore;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app's screens under Robolectric, each started from the intent that the screen before
 * it sent, with the ad stand-ins in place and two contacts on the phone.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** The phone's contacts, answering the Phone query that ContactListActivity makes. */
    public static class PhoneContacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Columns follow whatever projection the caller asks for, and every query gets the
            // same two rows whatever its uri or selection, so the first two projected columns must
            // be name, then number.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"Ann", "5550001111"});
            cursor.addRow(new Object[]{"Bob", "5550002222"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The app's static state as a fresh process has it. */
    @Before
    public void freshProcess() {
        // These fields are static and outlive a single test, so each is put back to the value a
        // new process starts with.
        AppState.debugMode = false;
        FirstActivity.isPermissionGranted = false;
        UnlockActivity.sharePoints = 0;
        UnlockActivity.personSharesLeft = 5;
        UnlockActivity.groupSharesLeft = 5;
        ContactStore.clearSelected();
        // Registered under the contacts authority, so contact queries made through the content
        // resolver reach PhoneContacts.
        Robolectric.buildContentProvider(PhoneContacts.class).create(ContactsContract.AUTHORITY);
    }

    static void grantContacts() {
        // Granted to the whole application, so a later permission check by any screen passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
    }

    static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    static void waitSeconds(int seconds) {
        // Moves the main looper's clock forward, running every task posted with a delay inside
        // that span.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static <T extends Activity> T start(Class<T> screen) {
        // setup takes the activity through create, start and resume and makes it visible; idle
        // then runs what those steps posted.
        T activity = Robolectric.buildActivity(screen).setup().get();
        idle();
        return activity;
    }

    /** Starts the next screen that `from` started, with its intent, after checking which it is. */
    static <T extends Activity> ActivityController<T> nextController(Activity from, Class<T> screen) {
        // Taking the intent consumes it, so the next call sees the one started after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        idle();
        return controller;
    }

    static <T extends Activity> T next(Activity from, Class<T> screen) {
        return nextController(from, screen).get();
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Fills SecondActivity's form and taps its button. */
    static void track(SecondActivity form, String name, String number) {
        ((EditText) form.findViewById(R.id.et_entername)).setText(name);
        ((EditText) form.findViewById(R.id.et_enternumber)).setText(number);
        tap(form, R.id.btn_freetrail);
    }

    /** From FirstActivity's premium, with the contacts permission granted, to UnlockActivity. */
    static UnlockActivity openUnlock() {
        grantContacts();
        FirstActivity first = start(FirstActivity.class);
        tap(first, R.id.ly_premium);
        return next(first, UnlockActivity.class);
    }

    /** Taps a share and answers the chooser with the given result. */
    static void share(UnlockActivity unlock, int id, int result) {
        tap(unlock, id);
        ShadowActivity screen = shadowOf(unlock);
        // Hands the chooser's result back under the request code the tap used, as if the user came
        // back from sharing.
        screen.receiveResult(screen.getNextStartedActivity(), result, null);
        idle();
    }

    /** Five completed shares, three to a person and two to a group. */
    static void unlockBySharing(UnlockActivity unlock) {
        for (int i = 0; i < 5; i++) {
            // Values of i from 0 to 2 share to a person, and 3 and 4 share to a group, which
            // leaves two person shares and three group shares.
            share(unlock, i < 3 ? R.id.txt_shareapp : R.id.txt_shareappgroup, Activity.RESULT_OK);
        }
    }

    /** From the form to the log: the contact typed, the connection made, the phone tapped. */
    static MainActivity openLog(SecondActivity form) {
        track(form, "Ann", "5550001111");
        ConnectionActivity connection = next(form, ConnectionActivity.class);
        // The connection screen shows its phone only after four seconds, so the clock must pass
        // that point before the tap.
        waitSeconds(4);
        tap(connection, R.id.iv_phone);
        return next(connection, MainActivity.class);
    }
}
