/*
 * Drives AppRater's prompt through its thresholds. Setup launches seven times, so the count is met
 * while the first launch is still today and no dialog appears. It then moves the first launch date
 * back so that the next launch prompts. launch returns the latest dialog ever shown, so an
 * unchanged dialog means no new prompt.
 */
package com.renrabex.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {
	private Activity activity;

	@Before
	public void launchUntilThresholds() {
		activity = Robolectric.setupActivity(Activity.class);
		for (int i = 1; i < AppRater.LAUNCHES_UNTIL_PROMPT; i++) {
			launch();
		}
		// Enough launches, but the first one was today.
		launch();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// Four days back: (3 + 1) × 86,400,000 ms = 345,600,000 ms, past the three-day threshold.
		long past = System.currentTimeMillis() - (AppRater.DAYS_UNTIL_PROMPT + 1) * 24L * 60 * 60 * 1000;
		activity.getSharedPreferences(AppRater.PREFS_NAME, 0).edit()
				.putLong(AppRater.KEY_FIRST_LAUNCH, past).commit();
	}

	private AlertDialog launch() {
		AppRater.app_launched(activity, "Chants Spirituels", "com.renrabex.chantsspirituels");
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	private void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Runs pending main-thread work, so the button's click handling has finished before the
		// checks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void rateOpensTheStorePageAndEndsThePrompts() {
		AlertDialog dialog = launch();
		assertTrue(dialog.isShowing());
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.renrabex.chantsspirituels", market.getDataString());
		// The same dialog as before: Rate set the refusal flag, so this launch showed nothing.
		assertSame(dialog, launch());
	}

	@Test
	public void laterAsksAgainAndNoEndsThePrompts() {
		AlertDialog dialog = launch();
		click(dialog, AlertDialog.BUTTON_NEUTRAL);
		AlertDialog again = launch();
		// Later left the flag unset, so a new dialog was shown.
		assertNotSame(dialog, again);
		click(again, AlertDialog.BUTTON_NEGATIVE);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertSame(again, launch());
	}
}
