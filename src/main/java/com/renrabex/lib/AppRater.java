/*
 * Counts app launches in a private preferences file and shows a rate dialog once both the launch
 * count and the days since the first recorded launch reach their thresholds. Call app_launched on
 * each start. showRateDialog reuses the same preferences, and its Rate and No buttons set the
 * refusal flag that makes every later app_launched return at once.
 */
package com.renrabex.lib;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Asks the user to rate the app once it has been launched often enough over enough days. The
 * launch count, the first launch date and the user's refusal are kept in the app's preferences.
 */
public class AppRater {
	static final int DAYS_UNTIL_PROMPT = 3;
	/**
	 * Compared with >=, so the seventh launch on day three or later is the first one that can
	 * prompt.
	 */
	static final int LAUNCHES_UNTIL_PROMPT = 7;

	static final String PREFS_NAME = "apprater";
	static final String KEY_DONT_SHOW = "dontshowagain";
	static final String KEY_LAUNCH_COUNT = "launch_count";
	static final String KEY_FIRST_LAUNCH = "date_firstlaunch";

	public static void app_launched(Context context, String appTitle, String packageName) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
		if (prefs.getBoolean(KEY_DONT_SHOW, false)) {
			return;
		}
		SharedPreferences.Editor editor = prefs.edit();

		long launchCount = prefs.getLong(KEY_LAUNCH_COUNT, 0) + 1;
		editor.putLong(KEY_LAUNCH_COUNT, launchCount);

		long firstLaunch = prefs.getLong(KEY_FIRST_LAUNCH, 0);
		// A stored 0 is the getLong default, so it means no first launch is recorded yet, and this
		// launch starts the day count.
		if (firstLaunch == 0) {
			firstLaunch = System.currentTimeMillis();
			editor.putLong(KEY_FIRST_LAUNCH, firstLaunch);
		}
		// Committed before the threshold check, so the new count is stored whether or not a dialog
		// follows.
		editor.commit();

		// The 24L keeps the product in long arithmetic: 3 days is 259,200,000 ms, and a day count
		// above 24 would overflow int.
		if (launchCount >= LAUNCHES_UNTIL_PROMPT && System.currentTimeMillis()
				>= firstLaunch + DAYS_UNTIL_PROMPT * 24L * 60 * 60 * 1000) {
			showRateDialog(context, appTitle, packageName, prefs);
		}
	}

	private static void showRateDialog(final Context context, String appTitle,
			final String packageName, final SharedPreferences prefs) {
		new AlertDialog.Builder(context)
				.setTitle(appTitle)
				.setMessage(context.getString(R.string.appirater_msg, appTitle))
				.setPositiveButton(R.string.appirater_rate, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						context.startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://details?id=" + packageName)));
						prefs.edit().putBoolean(KEY_DONT_SHOW, true).commit();
					}
				})
				// Later only closes the dialog: the next launch asks again.
				.setNeutralButton(R.string.appirater_remind, null)
				.setNegativeButton(R.string.appirater_no, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						prefs.edit().putBoolean(KEY_DONT_SHOW, true).commit();
					}
				})
				.show();
	}
}
