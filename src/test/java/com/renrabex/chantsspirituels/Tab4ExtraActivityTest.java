/*
 * Checks the extra tab: the release line shows the app's full name, and tapping the suggestion
 * area sends a prefilled mail through a chooser. With no network the same tap shows the offline
 * toast instead. switchToWebView flips to a WebView, and back undoes it.
 */
package com.renrabex.chantsspirituels;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Tab4ExtraActivityTest {

	@Test
	public void showsTheFullNameAndMailsASuggestion() {
		Tab4ExtraActivity activity = Robolectric.setupActivity(Tab4ExtraActivity.class);
		// DGUtil.getAppFullName gives the app name followed by the package version name.
		assertEquals("Chants Spirituels 1.0",
				((TextView) activity.findViewById(R.id.textViewRelease)).getText().toString());
		activity.findViewById(R.id.LayoutSuggest).performClick();
		// The started activity is a chooser, and the actual send intent is wrapped in its
		// EXTRA_INTENT.
		Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertArrayEquals(new String[] { "contact@suggestions.example" }, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
		// Unlike the chant mails, this subject is prefixed with Android.
		assertEquals("Android Chants Spirituels 1.0", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(activity.getString(R.string.suggestion_email_body), send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void suggestionWithoutNetworkSaysOffline() {
		Tab4ExtraActivity activity = Robolectric.setupActivity(Tab4ExtraActivity.class);
		// With no active network DGUtil.isInternetAvailable is false, so the click must start
		// nothing.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		activity.findViewById(R.id.LayoutSuggest).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(activity.getString(R.string.offline_Message), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void webViewShowsAPageAndBackReturns() {
		Tab4ExtraActivity activity = Robolectric.setupActivity(Tab4ExtraActivity.class);
		ViewSwitcher switcher = (ViewSwitcher) activity.findViewById(R.id.profileSwitcher3);
		// The URL is loaded as given, which the check reads back through the shadow's last loaded
		// URL.
		activity.switchToWebView("file:///android_asset/style.css");
		assertEquals(1, switcher.getDisplayedChild());
		assertEquals("file:///android_asset/style.css",
				shadowOf((WebView) activity.findViewById(R.id.webViewDetailsTab3)).getLastLoadedUrl());
		// Back from the WebView shows the first child again rather than finishing the activity.
		activity.onBackPressed();
		assertEquals(0, switcher.getDisplayedChild());
		assertTrue(!activity.isFinishing());
	}
}
