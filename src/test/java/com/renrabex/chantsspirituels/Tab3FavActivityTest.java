/*
 * Checks that the favourites tab starts empty and lists a chant flagged in the database only after
 * a pause and resume. It also checks that the chant opens in the tab's own switcher and WebView.
 */
package com.renrabex.chantsspirituels;

import static com.renrabex.chantsspirituels.Tab1ChantsActivityTest.open;
import static com.renrabex.chantsspirituels.Tab1ChantsActivityTest.page;
import static com.renrabex.chantsspirituels.Tab1ChantsActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ViewSwitcher;

import com.renrabex.chantsspirituels.model.ChantsDBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class Tab3FavActivityTest {

	@Test
	public void listsFavouritesAgainOnResumeAndShowsATappedOne() {
		ActivityController<Tab3FavActivity> controller = Robolectric.buildActivity(Tab3FavActivity.class).setup();
		Tab3FavActivity activity = controller.get();
		assertEquals(Collections.emptyList(), rows(activity));

		ChantsDBHelper chants = new ChantsDBHelper(activity).open();
		// Id 4 is Minuit, chrétiens. The flag is written straight to the database, not through the
		// activity.
		chants.setFavorite(4, 1);
		// Pausing and resuming is what brings the new favourite into the list here.
		controller.pause().resume();
		assertEquals(Arrays.asList("Minuit, chrétiens*"), rows(activity));

		open(activity, 0);
		ViewSwitcher switcher = (ViewSwitcher) activity.findViewById(R.id.profileSwitcherfav);
		assertEquals(1, switcher.getDisplayedChild());
		// The lowercase refrain line is bolded too.
		assertTrue(page(activity, R.id.webViewDetailsTab2).contains("<b>refrain</b><br/>Peuple"));
		activity.onBackPressed();
		assertEquals(0, switcher.getDisplayedChild());
		assertTrue(!activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
