/*
 * Hosts the app's three tabs, each running its own activity, and provides the HTML builder that
 * the tab activities use to render a chant's title and lyrics in a WebView. onCreate reports the
 * launch to AppRater, caches resources, then builds the tabs in a fixed order and opens the first
 * one. Both formatLyrics overloads wrap the text in a page that links the bundled style.css asset,
 * turn newlines into line breaks and bold every "refrain" or "Refrain".
 */
package com.renrabex.chantsspirituels;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TabHost;

import com.renrabex.chantsspirituels.model.Chant;
import com.renrabex.lib.AppRater;
import com.renrabex.lib.DGUtil;

public class MainActivity extends TabActivity implements TabHost.OnTabChangeListener {
	TabHost myTab;
	TabHost.TabSpec spec1;
	TabHost.TabSpec spec2;
	TabHost.TabSpec spec3;
	Resources res;
	Context mCtx;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// init framework
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.main);
		mCtx = getApplicationContext();
		AppRater.app_launched(this, mCtx.getString(R.string.app_name2),
				Constants.PACKAGE_NAME);
		res = getResources();
		initTabHost();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/*************** TABHOST FUNCTIONS **********************************/

	private void initTabHost() {
		myTab = (TabHost) findViewById(android.R.id.tabhost);
		myTab.setOnTabChangedListener(this);
		myTab.setup();

		spec1 = myTab.newTabSpec("tab1");
		spec1.setIndicator(res.getText(R.string.tab1_legend),res.getDrawable(R.drawable.ic_tab1));
		spec1.setContent(new Intent(this, Tab1ChantsActivity.class));
		myTab.addTab(spec1);

		spec2 = myTab.newTabSpec("tab2");
		spec2.setIndicator(res.getText(R.string.tab2_legend),	res.getDrawable(R.drawable.ic_tab2));
		// The second tab hosts Tab3FavActivity and the third hosts Tab4ExtraActivity, so tab ids
		// and class numbers do not match.
		spec2.setContent(new Intent(this,	Tab3FavActivity.class));
		myTab.addTab(spec2);

		spec3 = myTab.newTabSpec("tab3");
		spec3.setIndicator(res.getText(R.string.tab3_legend), res.getDrawable(R.drawable.ic_tab3));
		spec3.setContent(new Intent(this,Tab4ExtraActivity.class));
		myTab.addTab(spec3);
		myTab.setCurrentTab(0);
	}

	@Override
	public void onTabChanged(String tabId) {
		if (!DGUtil.isEmulator()) {
		}
	}

	/*
	 * HELPER
	 */

	public static String formatLyrics(String titre, String parole) {
		String maFiche;
		// Newlines are replaced before "refrain" is wrapped, and the two cases are matched
		// separately because replaceAll is case-sensitive, e.g. "Refrain\nla" gives
		// "<b>Refrain</b><br/>la"; unlike the Chant overload, a null parole throws here.
		maFiche = "<p id=\"titre\">"+titre+"</p><p id=\"lyrics\">"+ parole.replaceAll("\n", "<br/>").replaceAll("refrain", "<b>refrain</b>").replaceAll("Refrain", "<b>Refrain</b>") + "</p>";
		String head;
		head = "<html><head>"
				+ "<link rel=\"stylesheet\" href=\"file:///android_asset/style.css\">"
				+ "</head><body>";
		String footer = "</body></html>";
		String fiche = head + maFiche + footer;
		return fiche;
	}

	public static String formatLyrics(Chant c) {
		String maFiche;
		String titre=c.getTitre();
		String parole=c.getParole();
		// Missing fields become "?", so the replaceAll chain never runs on null and the page shows
		// "?" instead of failing.
		if(titre==null || parole==null){
			if(titre==null) titre="?";
			if(parole==null) parole="?";			
		}
		parole=parole.replaceAll("\n", "<br/>").replaceAll("refrain", "<b>refrain</b>").replaceAll("Refrain","<b>Refrain</b>");
		maFiche = "<p id=\"titre\">"+ titre + "</p><p id=\"lyrics\">"+parole+"</p>";
		String head;
		head = "<html><head>"
				+ "<link rel=\"stylesheet\" href=\"file:///android_asset/style.css\">"
				+ "</head><body>";
		String footer = "</body></html>";
		String fiche = head + maFiche + footer;
		return fiche;
	}

	
}
