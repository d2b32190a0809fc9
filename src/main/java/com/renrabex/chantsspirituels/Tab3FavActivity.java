/*
 * Shows the chants marked as favorite in a list. A tap flips a ViewSwitcher to a WebView holding
 * the chant's title and lyrics from MainActivity.formatLyrics, and an ad is requested at the same
 * time. The database is opened and the list rebuilt in onResume rather than onCreate, so each
 * return to this activity re-reads the favorites and picks up changes made elsewhere. flipView
 * records whether the list or the lyrics are showing, and back uses it to return to the list
 * before leaving.
 */
package com.renrabex.chantsspirituels;

import android.app.ListActivity;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CursorAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.renrabex.chantsspirituels.model.ChantsDBHelper;
import com.renrabex.chantsspirituels.model.DatabaseHelper;

import java.io.IOException;

public class Tab3FavActivity extends ListActivity   {
	ChantsDBHelper chantsDbHelper; 
	WebView myWebview;
	private AdView adView;


	Context mCtx;

	private ViewSwitcher switcher;
	private int flipView;
	int[] sectionCount;

	@Override
	protected void onResume() {
		// Runs on every resume, including the first after onCreate, so the helper is recreated and
		// the favorites re-queried each time the activity comes to the front.
		initDB();
		super.onResume();
	}

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// onCreate only sets up views; the list is filled later by onResume.
		setContentView(R.layout.tab2switchable);
		mCtx = getApplicationContext();

		switcher = (ViewSwitcher) this.findViewById(R.id.profileSwitcherfav);
		flipView = Constants.VIEW_LIST;
		myWebview = (WebView) findViewById(R.id.webViewDetailsTab2);
		myWebview.setBackgroundColor(Color.TRANSPARENT);
		myWebview.getSettings().setDefaultTextEncodingName("utf-8");
		myWebview.setWebViewClient(new WebViewClient());
		myWebview.setWebChromeClient(new WebChromeClient()); 

	}

	// ---------------------------------------------------------------------------------------

	private void initDB() {
		DatabaseHelper myDbHelper = new DatabaseHelper(
				getApplicationContext());
		try {
			myDbHelper.createDataBase();
		} catch (IOException ioe) {
			// An IOException becomes an uncaught Error that ends the activity; an SQLException
			// from opening is rethrown unchanged.
			throw new Error("Unable to create database");
		}
		try {
			myDbHelper.openDatabase();
		} catch (SQLException sqle) {
			throw sqle;
		}
		myDbHelper.close();

		if (chantsDbHelper != null)
			chantsDbHelper.close();
		chantsDbHelper = new ChantsDBHelper(this.getApplicationContext());
		chantsDbHelper.open();
		loadFavDataUsingCursorAdapter();

	}

	// ---------------------------------------------------------------------------------------
	private void loadFavDataUsingCursorAdapter() {
		// Only rows returned by getFavChants are listed, so with no favorites the list is empty.
		Cursor cur = chantsDbHelper.getFavChants();
		FavCursorAdapter previous = (FavCursorAdapter) getListAdapter();
		FavCursorAdapter adapter = new FavCursorAdapter(this, cur);

		setListAdapter(adapter);
		if (previous != null)
			previous.getCursor().close();
	}

	// ---------------------------------------------------------------------------------------

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Cursor cursor = ((FavCursorAdapter)l.getAdapter()).getCursor();
		// The tapped position selects the cursor row whose title and lyrics are read.
		cursor.moveToPosition(position);
		String titre = cursor.getString(cursor.getColumnIndex("titre"));
		String parole = cursor.getString(cursor.getColumnIndex("parole"));
		switchToWebView(MainActivity.formatLyrics(titre, parole)); 	 	

	}

	// ---------------------------------------------------------------------------------------
	private void switchToWebView(String html) {
		switcher.setInAnimation(this, R.anim.view_transition_in_left);
		switcher.setOutAnimation(this, R.anim.view_transition_out_left);
		// showNext moves from the list to the WebView; onBackPressed reverses it with the
		// right-going animations.
		switcher.showNext();
		flipView = Constants.VIEW_DETAIL;

		// The base URL lets relative references in the HTML resolve against the app's files
		// directory.
		myWebview.loadDataWithBaseURL("file:///data/data/com.renrabex.chantsspirituels/files/", html, "text/html", "utf-8", null);
		
		setupAdMob();

	}

	// ---------------------------------------------------------------------------------------
	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
		if (chantsDbHelper != null)
			chantsDbHelper.close();
	}

	// ---------------------------------------------------------------------------------------
	@Override
	public void onBackPressed() {
		if (flipView == Constants.VIEW_DETAIL) {
			switcher.setInAnimation(this, R.anim.view_transition_in_right);
			switcher.setOutAnimation(this, R.anim.view_transition_out_right);
			switcher.showPrevious();
			// The list is not re-queried here; it is refreshed on the next onResume.
			flipView = Constants.VIEW_LIST;
		} else if (flipView == Constants.VIEW_LIST) {
			super.onBackPressed();
		}
	}

	// --------------------------------------------------------------------------------------
	private void setupAdMob() {
		adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest); 
	}
	// ---------------------------------------------------------------------------------------
	public class FavCursorAdapter extends CursorAdapter {
		private final LayoutInflater mInflater;
		private Context mContext;

		// Constructeur, appelé explicitement
		public FavCursorAdapter(Context context, Cursor c) {
			super(context, c);
			mInflater = LayoutInflater.from(context);
			mContext = context;
		}

		public void bindView(View ligne, Context context, Cursor c) {

			ViewHolderMixed viewHolder = (ViewHolderMixed) ligne.getTag();

			viewHolder.loadFromModel(c);

		}

		@Override
		public View newView(Context context, Cursor c, ViewGroup parent) {
			View ligne = getLayoutInflater().inflate(R.layout.cell_chant, parent, false);

			ViewHolderMixed viewHolder = new ViewHolderMixed(ligne);

			ligne.setTag(viewHolder);

			return ligne;
		}
	}
	// ---------------------------------------------------------------------------------------
	static class ViewHolderMixed {
		LinearLayout cell = null;
		TextView title = null;

		public ViewHolderMixed(View ligne) {
			this.cell = (LinearLayout) ligne.findViewById(R.id.cell);	
			this.title = (TextView) ligne.findViewById(R.id.title2);
		}

		/**
		 * Only the title is set; rows in this list carry no star.
		 */
		void loadFromModel(Cursor cursor) {
			cell.setVisibility(View.VISIBLE);
			title.setText(cursor.getString(cursor.getColumnIndex("titre")));
		}
	}
}
