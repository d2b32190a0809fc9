/*
 * Drives Tab1ChantsActivity under Robolectric over the five bundled chants, covering listing,
 * search, the lyrics view with its floating menu, favourites and mailing. Its static helpers are
 * also used by the Tab2 and Tab3 tests. They rebuild the list rows from the adapter, click an item
 * by position, read the HTML last loaded into a WebView, send a touch tap, and check for either a
 * mail chooser or the offline toast. The detail buttons are pressed only after a chant is opened.
 */
package com.renrabex.chantsspirituels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Tab1ChantsActivityTest {
	/**
	 * Titles in alphabetical order. The list positions used below index into this order, e.g.
	 * position 3 is Minuit, chrétiens.
	 */
	static final List<String> SORTED = Arrays.asList("Il est né le divin Enfant", "Je vous salue Marie",
			"Les anges dans nos campagnes", "Minuit, chrétiens", "Notre Père");

	/** Titles as the list's adapter shows them, with a "*" where the star is visible. */
	static List<String> rows(ListActivity activity) {
		ListView list = activity.getListView();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// A null convertView makes the adapter inflate each row anew, so no recycled row is
			// read.
			View row = list.getAdapter().getView(i, null, list);
			View star = row.findViewById(R.id.star2);
			rows.add(((TextView) row.findViewById(R.id.title2)).getText()
					+ (star != null && star.getVisibility() == View.VISIBLE ? "*" : ""));
		}
		return rows;
	}

	static void open(ListActivity activity, int position) {
		ListView list = activity.getListView();
		// No row view is passed, so the click handler receives only the position and the adapter's
		// id for it.
		list.performItemClick(null, position, list.getAdapter().getItemId(position));
	}

	static String page(Context activity, int webViewId) {
		WebView webView = (WebView) ((android.app.Activity) activity).findViewById(webViewId);
		// Reads the data string of the last loadDataWithBaseURL call on that WebView, as recorded
		// by Robolectric's shadow.
		return shadowOf(webView).getLastLoadDataWithBaseURL().data;
	}

	static void tap(View view) {
		long now = SystemClock.uptimeMillis();
		// A down and an up at the same moment and point form one complete tap; a down alone would
		// leave the gesture unfinished.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
	}

	/** Opens the chant at position and presses the mail button, online or not. */
	static void mail(ListActivity activity, int position, boolean online) {
		if (!online) {
			ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
			// A null active network makes DGUtil.isInternetAvailable return false.
			shadowOf(cm).setActiveNetworkInfo(null);
		}
		open(activity, position);
		activity.findViewById(R.id.buttonMail).performClick();
	}

	static void assertMailed(ListActivity activity, String line) {
		// getNextStartedActivity removes the intent it returns, so each mail check consumes one
		// started activity.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The subject is Fiche followed by the app name and its version name, which is 1.0 in the
		// test build.
		assertEquals("Fiche Chants Spirituels 1.0", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(send.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains(line));
	}

	static void assertOffline(ListActivity activity) {
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(activity.getString(R.string.offline_Message), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void listsEveryChantSortedByTitle() {
		Tab1ChantsActivity activity = Robolectric.setupActivity(Tab1ChantsActivity.class);
		assertEquals(SORTED, rows(activity));
	}

	@Test
	public void searchShowsTheBoxFiltersTitlesAndBackHidesItThenLeaves() {
		Tab1ChantsActivity activity = Robolectric.setupActivity(Tab1ChantsActivity.class);
		EditText box = (EditText) activity.findViewById(R.id.search_box);
		// The search menu item reveals the hidden box. Typing then filters the titles, and salue
		// matches only one.
		shadowOf(activity).clickMenuItem(R.id.search);
		assertEquals(View.VISIBLE, box.getVisibility());
		box.setText("salue");
		assertEquals(Arrays.asList("Je vous salue Marie"), rows(activity));
		// The first back only hides the search box. The second, with nothing left open, finishes
		// the activity.
		activity.onBackPressed();
		assertEquals(View.GONE, box.getVisibility());
		assertTrue(!activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void tapShowsTheLyricsAndTheFloatingMenuAndBackReturnsToTheList() {
		Tab1ChantsActivity activity = Robolectric.setupActivity(Tab1ChantsActivity.class);
		ViewSwitcher switcher = (ViewSwitcher) activity.findViewById(R.id.profileSwitcher1);
		View menu = activity.findViewById(R.id.imageViewFloatingMenu);
		open(activity, 0);
		assertEquals(1, switcher.getDisplayedChild());
		assertTrue(page(activity, R.id.webViewDetailsTab1)
				.contains("<b>Refrain</b><br/>Il est né le divin Enfant,<br/>"));
		assertEquals(View.VISIBLE, menu.getVisibility());
		// Each tap on the lyrics toggles the floating menu: visible, then hidden, then visible
		// again.
		tap(activity.findViewById(R.id.webViewDetailsTab1));
		assertEquals(View.INVISIBLE, menu.getVisibility());
		tap(activity.findViewById(R.id.webViewDetailsTab1));
		assertEquals(View.VISIBLE, menu.getVisibility());
		// Back from the lyrics returns the switcher to the list instead of finishing the activity.
		activity.onBackPressed();
		assertEquals(0, switcher.getDisplayedChild());
		assertTrue(!activity.isFinishing());
	}

	@Test
	public void favouriteButtonFlipsTheOpenedChantsFlag() {
		Tab1ChantsActivity activity = Robolectric.setupActivity(Tab1ChantsActivity.class);
		open(activity, 0);
		activity.findViewById(R.id.buttonFavorite).performClick();
		assertEquals("Ajouté en favori", ShadowToast.getTextOfLatestToast());
		activity.onBackPressed();
		open(activity, 3);
		activity.findViewById(R.id.buttonFavorite).performClick();
		assertEquals("Ajouté en favori", ShadowToast.getTextOfLatestToast());
		activity.onBackPressed();
		// Positions 0 and 3 now carry the star. A second press on position 3 below clears it, and
		// its toast says so.
		assertEquals(Arrays.asList("Il est né le divin Enfant*", "Je vous salue Marie",
				"Les anges dans nos campagnes", "Minuit, chrétiens*", "Notre Père"), rows(activity));
		open(activity, 3);
		activity.findViewById(R.id.buttonFavorite).performClick();
		assertEquals("Retiré des favoris", ShadowToast.getTextOfLatestToast());
		activity.onBackPressed();
		assertEquals("Minuit, chrétiens", rows(activity).get(3));
	}

	@Test
	public void mailButtonSendsTheOpenedChantOrSaysOffline() {
		Tab1ChantsActivity activity = Robolectric.setupActivity(Tab1ChantsActivity.class);
		// Position 4 is Notre Père, whose text holds the line checked next. The same chant is
		// mailed again after the network is removed.
		mail(activity, 4, true);
		assertMailed(activity, "Que votre nom soit sanctifié");
		activity.onBackPressed();
		mail(activity, 4, false);
		assertOffline(activity);
	}
}
