/*
 * Checks that Tab2PrieresActivity behaves like the chants tab over the same five titles, covering
 * search, the lyrics view, favourites and mailing. It reuses the Tab1 test's helpers and expected
 * order.
 */
package com.renrabex.chantsspirituels;

import static com.renrabex.chantsspirituels.Tab1ChantsActivityTest.SORTED;
import static com.renrabex.chantsspirituels.Tab1ChantsActivityTest.assertMailed;
import static com.renrabex.chantsspirituels.Tab1ChantsActivityTest.assertOffline;
import static com.renrabex.chantsspirituels.Tab1ChantsActivityTest.mail;
import static com.renrabex.chantsspirituels.Tab1ChantsActivityTest.open;
import static com.renrabex.chantsspirituels.Tab1ChantsActivityTest.page;
import static com.renrabex.chantsspirituels.Tab1ChantsActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class Tab2PrieresActivityTest {

	@Test
	public void isRegisteredListsSearchesAndShowsATappedChant() throws Exception {
		Tab2PrieresActivity activity = Robolectric.setupActivity(Tab2PrieresActivity.class);
		// Throws if the activity is not declared in the manifest, which fails the test through its
		// throws clause.
		activity.getPackageManager().getActivityInfo(new ComponentName(activity, Tab2PrieresActivity.class), 0);
		assertEquals(SORTED, rows(activity));
		EditText box = (EditText) activity.findViewById(R.id.search_box);
		shadowOf(activity).clickMenuItem(R.id.search);
		box.setText("anges");
		assertEquals(Arrays.asList("Les anges dans nos campagnes"), rows(activity));
		// After the anges filter only one row is left, so position 0 is Les anges dans nos
		// campagnes.
		open(activity, 0);
		// The lyrics land in the WebView with the same id that the chants tab uses.
		assertTrue(page(activity, R.id.webViewDetailsTab1).contains("<b>Refrain</b><br/>Gloria in excelsis Deo !"));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.imageViewFloatingMenu).getVisibility());
		// The first back leaves the lyrics and the second hides the search box; neither finishes
		// the activity.
		activity.onBackPressed();
		activity.onBackPressed();
		assertEquals(View.GONE, box.getVisibility());
		assertTrue(!activity.isFinishing());
	}

	@Test
	public void favouriteButtonFlipsTheOpenedChantsFlag() {
		Tab2PrieresActivity activity = Robolectric.setupActivity(Tab2PrieresActivity.class);
		open(activity, 1);
		activity.findViewById(R.id.buttonFavorite).performClick();
		assertEquals("Ajouté en favori", ShadowToast.getTextOfLatestToast());
		activity.onBackPressed();
		// Position 1 in the sorted list is Je vous salue Marie, now shown with its star.
		assertEquals("Je vous salue Marie*", rows(activity).get(1));
		open(activity, 1);
		activity.findViewById(R.id.buttonFavorite).performClick();
		assertEquals("Retiré des favoris", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void mailButtonSendsTheOpenedChantOrSaysOffline() {
		Tab2PrieresActivity activity = Robolectric.setupActivity(Tab2PrieresActivity.class);
		// Mails Je vous salue Marie while online, then again with no active network, which must
		// start nothing and show the offline toast.
		mail(activity, 1, true);
		assertMailed(activity, "pleine de grâce");
		activity.onBackPressed();
		mail(activity, 1, false);
		assertOffline(activity);
	}
}
