/*
 * Drives the log screen reached through the form and the connection screen, refreshing it in the
 * locked and the unlocked state. It also checks the intents that settings, the form and the log
 * start. The first test pins the local clock to just after midnight, so the log's times and
 * durations are checked where a day begins, and it restores the zone afterwards.
 */
package com.tallaVia;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.SimpleTimeZone;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity's log, its refresh, settings and add contact, and the store links. */
public class LogTest extends AppTest {

    /**
     * A 24-hour clock time from 00:00 to 23:59.
     */
    static final String CLOCK = "([01]\\d|2[0-3]):[0-5]\\d";

    static String viewed(Activity from) {
        // Takes the next started intent, checks that it views something and returns what it views.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void logShowsClockTimesJustAfterMidnightAndRefreshLeadsToUnlockWhileLocked() {
        TimeZone zone = TimeZone.getDefault();
        // The minute of the day in UTC, from 0 to 1439.
        long utcMinute = System.currentTimeMillis() / 60000 % 1440;
        // The offset that makes the local time 00:30: at 23:30 UTC, minute 1410, it is 60, so the
        // local time is 00:30 of the next day.
        long offset = Math.floorMod(30 - utcMinute, 1440);
        // Offsets above 840 minutes are moved back a day. At 10:00 UTC, minute 600, the offset 870
        // becomes -570, which is still 00:30 local, and every offset stays between -10 and +14
        // hours.
        TimeZone.setDefault(new SimpleTimeZone((int) (offset > 840 ? offset - 1440 : offset) * 60000, "00:30"));
        try {
            MainActivity log = openLog(start(SecondActivity.class));
            assertTrue(text(log, R.id.txt_on_1).matches(CLOCK));
            assertTrue(text(log, R.id.txt_off_1).matches(CLOCK));
            // The duration has zero or one hour and whole minutes, with its seconds always 00.
            assertTrue(text(log, R.id.txt_dur_1).matches("0[01]:[0-5]\\d:00"));
            assertEquals(View.GONE, visibility(log, R.id.card_second));

            tap(log, R.id.iv_refresh);
            assertEquals(View.VISIBLE, visibility(log, R.id.card_second));
            assertTrue(text(log, R.id.txt_on_2).matches(CLOCK));
            assertTrue(text(log, R.id.txt_off_2).matches(CLOCK));
            // While locked, the second refresh only relabels the button, and the third opens the
            // unlock screen.
            tap(log, R.id.iv_refresh);
            assertEquals("Get More Log", text(log, R.id.txt_btnname));
            assertNull(shadowOf(log).getNextStartedActivity());
            tap(log, R.id.iv_refresh);
            next(log, UnlockActivity.class);
        } finally {
            // The default zone is shared by every test in the process, so it is always put back.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void refreshAfterUnlockingShowsTheThirdCardThenSaysThereIsNoOtherLog() {
        UnlockActivity unlock = openUnlock();
        unlockBySharing(unlock);
        tap(unlock, R.id.ly_start);
        MainActivity log = openLog(next(unlock, SecondActivity.class));

        // Counting toasts shows that the two refreshes that reveal the cards raise none.
        int toasts = ShadowToast.shownToastCount();
        tap(log, R.id.iv_refresh);
        tap(log, R.id.iv_refresh);
        assertEquals(View.VISIBLE, visibility(log, R.id.card_third));
        assertEquals(toasts, ShadowToast.shownToastCount());
        tap(log, R.id.iv_refresh);
        assertEquals("No Other Log Found for this Contact", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(log).getNextStartedActivity());
    }

    @Test
    public void settingsAndAddContactOpenTheirScreens() {
        MainActivity log = openLog(start(SecondActivity.class));
        tap(log, R.id.ly_setting);
        Setting setting = next(log, Setting.class);
        tap(setting, R.id.ly_back);
        assertTrue(setting.isFinishing());

        tap(log, R.id.iv_addContact);
        next(log, SecondActivity.class);
        // Adding a contact finishes the log as it opens the form.
        assertTrue(log.isFinishing());
    }

    @Test
    public void settingRatesSharesAndShowsMoreApps() {
        MainActivity log = openLog(start(SecondActivity.class));
        tap(log, R.id.ly_setting);
        Setting setting = next(log, Setting.class);

        tap(setting, R.id.ly_rateus);
        assertEquals("market://details?id=com.tallaVia", viewed(setting));
        tap(setting, R.id.ly_shareapp);
        Intent chooser = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Download Free on Play store tallaVia app \n"
                + "https://play.google.com/store/apps/details?id=com.tallaVia", share.getStringExtra(Intent.EXTRA_TEXT));
        tap(setting, R.id.ly_moreapp);
        assertEquals("https://play.google.com/store/apps/developer?id=tallaVia", viewed(setting));
    }

    @Test
    public void formRatesAndShowsMoreApps() {
        SecondActivity form = start(SecondActivity.class);
        tap(form, R.id.txt_rateus);
        assertEquals("market://details?id=com.tallaVia", viewed(form));
        tap(form, R.id.txt_moreapp);
        assertEquals("https://play.google.com/store/apps/developer?id=tallaVia", viewed(form));
    }
}
