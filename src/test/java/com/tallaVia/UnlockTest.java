/*
 * Opens the unlock screen as premium does and checks what it shows when no ad loads: a toast, the
 * ad views and the wait dialog gone, and the share route offered. It also calls the rewarded-video
 * callback by hand. It counts shares through chooser results until five completed ones unlock
 * premium.
 */
package com.tallaVia;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** UnlockActivity with no ad to be had: the share route and its points. */
public class UnlockTest extends AppTest {

    @Test
    public void noFillHidesTheAdsAndOffersTheShareRoute() {
        UnlockActivity unlock = openUnlock();
        assertEquals("Please Check Internet Connection.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, visibility(unlock, R.id.ly_nativeaddview));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, visibility(unlock, R.id.ly_watch));
        assertEquals(View.GONE, visibility(unlock, R.id.txt_lbl2));
        assertEquals(View.VISIBLE, visibility(unlock, R.id.relative_Share));
        assertEquals(View.GONE, visibility(unlock, R.id.ly_rewarded));
        assertFalse(AppState.debugMode);
    }

    @Test
    public void aLoadedRewardedVideoLiftsTheWaitDialog() {
        grantContacts();
        FirstActivity first = start(FirstActivity.class);
        tap(first, R.id.ly_premium);
        Intent intent = shadowOf(first).getNextStartedActivity();
        // Only create runs, so the screen is caught with its wait dialog still up, before any ad
        // answer arrives.
        UnlockActivity unlock = Robolectric.buildActivity(UnlockActivity.class, intent).create().get();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The callback is called directly, as it would be when a video finishes loading.
        unlock.onRewardedVideoAdLoaded();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, visibility(unlock, R.id.ly_watch));
    }

    @Test
    public void fiveCompletedSharesUnlockPremiumAndOneBackedOutOfCountsNothing() {
        UnlockActivity unlock = openUnlock();
        // A cancelled share leaves the person count at 5.
        share(unlock, R.id.txt_shareapp, Activity.RESULT_CANCELED);
        assertEquals("5", text(unlock, R.id.txt_countPerson));

        // Two person shares and two group shares give four points, one short of unlocking.
        for (int i = 0; i < 4; i++) {
            share(unlock, i < 2 ? R.id.txt_shareapp : R.id.txt_shareappgroup, Activity.RESULT_OK);
        }
        assertFalse(AppState.debugMode);
        assertEquals(View.GONE, visibility(unlock, R.id.ly_rewarded));

        // The fifth completed share unlocks premium: person shares are 5 less 3, giving 2, and
        // group shares are 5 less 2, giving 3.
        share(unlock, R.id.txt_shareapp, Activity.RESULT_OK);
        assertEquals("2", text(unlock, R.id.txt_countPerson));
        assertEquals("3", text(unlock, R.id.txt_countGroup));
        assertTrue(AppState.debugMode);
        assertEquals(View.VISIBLE, visibility(unlock, R.id.ly_rewarded));
        assertEquals(View.GONE, visibility(unlock, R.id.relative_Share));
    }
}
