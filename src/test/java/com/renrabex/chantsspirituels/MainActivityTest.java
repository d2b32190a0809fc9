/*
 * Starts MainActivity under Robolectric and checks its tab host. Then exercises the static
 * formatLyrics, which turns a title and lyrics into an HTML page.
 */
package com.renrabex.chantsspirituels;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTabHost;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launchBuildsTheThreeTabsInOrder() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		TabHost tabHost = (TabHost) activity.findViewById(android.R.id.tabhost);
		ShadowTabHost shadow = shadowOf(tabHost);
		String[] tags = { "tab1", "tab2", "tab3" };
		String[] labels = { "Chants", "Favoris", "Extra" };
		// The second tab, tagged tab2, opens Tab3FavActivity, so the tag numbers and class numbers
		// differ.
		Class<?>[] screens = { Tab1ChantsActivity.class, Tab3FavActivity.class, Tab4ExtraActivity.class };
		for (int i = 0; i < 3; i++) {
			TabHost.TabSpec spec = shadow.getSpecByTag(tags[i]);
			assertEquals(labels[i], shadowOf(spec).getText());
			assertEquals(screens[i].getName(), shadowOf(spec).getContentAsIntent().getComponent().getClassName());
		}
		assertEquals("tab1", tabHost.getCurrentTabTag());
	}

	@Test
	public void formatLyricsBreaksLinesBoldsRefrainAndShowsMissingFieldsAsQuestionMarks() {
		// Newlines become <br/>, and both the Refrain and refrain lines are bolded whatever their
		// case, while the plain line la is left as is.
		String page = MainActivity.formatLyrics("Titre", "Refrain\nla\nrefrain");
		assertEquals(true, page.contains("<b>Refrain</b><br/>la<br/><b>refrain</b>"));
		assertEquals(true, page.contains("file:///android_asset/style.css"));
		// A Chant with no fields set prints ? for both its title and its lyrics.
		assertEquals(true, MainActivity.formatLyrics(new com.renrabex.chantsspirituels.model.Chant())
				.contains("<p id=\"titre\">?</p><p id=\"lyrics\">?</p>"));
	}
}
