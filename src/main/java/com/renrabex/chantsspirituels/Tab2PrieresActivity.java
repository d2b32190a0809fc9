/*
 * Lists chants from the local database in a ListActivity and filters them as the user types in a
 * search box. Tapping a row flips a ViewSwitcher from the list to a WebView showing the chant's
 * title and lyrics, as formatted by MainActivity.formatLyrics. flipView records which child of the
 * switcher is showing, and back presses, the options menu and the filter box all branch on it. A
 * tap stores the row's _id and fav flag in fields, which the floating menu's favorite button later
 * toggles and writes back through ChantsDBHelper. Taps on the WebView show or hide that floating
 * menu, and each opened chant also requests an ad.
 */
package com.renrabex.chantsspirituels;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.renrabex.chantsspirituels.model.ChantsDBHelper;
import com.renrabex.chantsspirituels.model.DatabaseHelper;
import com.renrabex.lib.DGUtil;

import java.io.IOException;

/**
 * Implements OnTouchListener so that touches on the lyrics WebView arrive in onTouch.
 */
public class Tab2PrieresActivity extends ListActivity implements View.OnTouchListener  {
	ChantsDBHelper chantsDbHelper; 
	WebView myWebview;
	private EditText filterText; 

	private AdView adView;
	private ViewSwitcher switcher;
	private int flipView;
	// menu
	private int previousEvent;
	/**
	 * Holds 0 or 1; toggleDisplayFloatingMenu flips it with XOR, and 1 means the floating menu is
	 * shown.
	 */
	private int menuVisible;
	private ImageView myFloatingMenu;	

	/**
	 * Favorite flag of the chant opened last, read from the row's fav column; the favorite button
	 * flips it between 0 and 1 and saves it.
	 */
	private int fav;
	private Button favBtn;
	private Button mailBtn;
	/**
	 * Database _id of the chant opened last, used as the key when the favorite button saves fav.
	 */
	private int rowid;
	private String body ;
	
	Context mCtx;

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab1switchable);
		switcher = (ViewSwitcher) this.findViewById(R.id.profileSwitcher1);
		// The switcher's first child, the list, is showing when the activity starts.
		flipView = Constants.VIEW_LIST;	
		myWebview = (WebView)findViewById(R.id.webViewDetailsTab1);
		myWebview.setBackgroundColor(Color.TRANSPARENT);
		myWebview.setOnTouchListener(this);
		myWebview.getSettings().setDefaultTextEncodingName("utf-8");
		myWebview.setWebViewClient(new WebViewClient());
		myWebview.setWebChromeClient(new WebChromeClient());
		filterText = (EditText) findViewById(R.id.search_box);
		// Each keystroke reruns the query and replaces the list adapter.
		filterText.addTextChangedListener(filterTextWatcher);
		myFloatingMenu = (ImageView)findViewById(R.id.imageViewFloatingMenu);
		favBtn = (Button) findViewById(R.id.buttonFavorite);
		favBtn.setOnClickListener(onClickListener);
		mailBtn = (Button) findViewById(R.id.buttonMail);
		mailBtn.setOnClickListener(onClickListener);
		
		// -1 matches no MotionEvent action, so the first ACTION_UP seen cannot count as a tap.
		previousEvent = -1;
		menuVisible = 0;
		mCtx = getApplicationContext();
		
		initDB();
	}
	// ---------------------------------------------------------------------------------------
	
	private void initDB() {
		DatabaseHelper myDbHelper = new DatabaseHelper(
				getApplicationContext());
		try {
			// An IOException here becomes an Error that is not caught and ends the activity; an
			// SQLException from opening is rethrown unchanged.
			myDbHelper.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		try {
			myDbHelper.openDatabase();
		} catch (SQLException sqle) {
			throw sqle;
		}
		myDbHelper.close();

		chantsDbHelper = new ChantsDBHelper(this.getApplicationContext());
		chantsDbHelper.open();
		// The list is filled only after chantsDbHelper is open, and null selects the unfiltered
		// query.
		loadChantsDataUsingCursorAdapter(null);	
	}
	// ---------------------------------------------------------------------------------------
	private void loadChantsDataUsingCursorAdapter(String filter) {
		Cursor cur;
		// A null filter loads every chant; any other value, including the "%%" the watcher builds
		// from empty text, goes to the contains query.
		if (filter == null || filter == "")
			cur = chantsDbHelper.getAllChants();
		else
			cur = chantsDbHelper.getAllChantsThatContains(filter);
		// The activity ties the cursor's life to its own, so the adapter can keep reading from it.
		startManagingCursor(cur);
		ChantCursorAdapter previous = (ChantCursorAdapter) getListAdapter();
		ChantCursorAdapter adapter = new ChantCursorAdapter(this,cur);
		setListAdapter(adapter);
		if (previous != null) {
			stopManagingCursor(previous.getCursor());
			previous.getCursor().close();
		}
	}

	// ---------------------------------------------------------------------------------------
	private TextWatcher filterTextWatcher = new TextWatcher() {

		public void afterTextChanged(Editable s) {
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// The typed text is wrapped in % signs, so typing "ave" passes "%ave%" to the query.
			String like = "%" + s + "%";
			loadChantsDataUsingCursorAdapter(like);
 		}
	};
	// ---------------------------------------------------------------------------------------
	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}

		super.onDestroy();
		chantsDbHelper.close();
	}
	// ---------------------------------------------------------------------------------------
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// The adapter's cursor is moved to the tapped position so the columns read below belong to
		// that row.
		Cursor cursor = ((ChantCursorAdapter)l.getAdapter()).getCursor();
		cursor.moveToPosition(position);
		// rowid and fav are kept in fields because the favorite button acts on the shown chant
		// after this method has returned.
		rowid = cursor.getInt(cursor.getColumnIndex("_id"));
		String titre=cursor.getString(cursor.getColumnIndex("titre"));
		String parole=cursor.getString(cursor.getColumnIndex("parole"));
		fav=cursor.getInt(cursor.getColumnIndex("fav"));

		switchToWebView(MainActivity.formatLyrics(titre, parole));
	}
	// ---------------------------------------------------------------------------------------
	private void switchToWebView(String html) {
		switcher.setInAnimation(this, R.anim.view_transition_in_left);
		switcher.setOutAnimation(this, R.anim.view_transition_out_left);
		// showNext moves from the list to the WebView; onBackPressed uses the right-going
		// animation pair to come back.
		switcher.showNext();
		flipView = Constants.VIEW_DETAIL;
		body = html;
		// The base URL gives the HTML a file location, so relative references in it resolve
		// against the app's files directory.
		myWebview.loadDataWithBaseURL("file:///data/data/com.renrabex.chantsspirituels/files/", html, "text/html", "utf-8", null);
		
		setupAdMob();
		
		// Resetting to 0 before the toggle makes it 1, so the floating menu always slides up when
		// a chant opens, whatever its state before.
		menuVisible = 0;
		toggleDisplayFloatingMenu();
	}
	// ---------------------------------------------------------------------------------------
    private void setupAdMob() {
		adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);
	}
	// ---------------------------------------------------------------------------------------
  	@Override
	public void onBackPressed() {
		if (flipView == Constants.VIEW_DETAIL) {
			switcher.setInAnimation(this, R.anim.view_transition_in_right);
			switcher.setOutAnimation(this, R.anim.view_transition_out_right);
			switcher.showPrevious();
			flipView = Constants.VIEW_LIST;
			// The list is re-queried without a filter, so a favorite changed in the detail view
			// shows with its star.
			loadChantsDataUsingCursorAdapter(null);
		} else if (flipView == Constants.VIEW_LIST) {
			// On the list, a first back press hides a visible search box, and only a second one
			// leaves the activity.
			if (filterText.getVisibility() == View.VISIBLE)
				filterText.setVisibility(View.GONE);
			else
				super.onBackPressed();
		}
	}
	// ---------------------------------------------------------------------------------------
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.mainmenu, menu);
		return super.onCreateOptionsMenu(menu);
	}
	// ---------------------------------------------------------------------------------------
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.search:
			onSearchRequested();

		}
		// This item only shows a toast; saving a favorite happens in the floating menu's button.
		if (item.getItemId() == R.id.add2fav) {
			Toast.makeText(getApplicationContext(), "Ajout favoris",
					Toast.LENGTH_SHORT).show();

		}
		return super.onOptionsItemSelected(item);
	}
	// ---------------------------------------------------------------------------------------
	@Override
	public boolean onSearchRequested() {

		// Each call toggles between VISIBLE and GONE, so the search item both opens and closes the
		// box.
		if (filterText.getVisibility() == View.GONE) {
			filterText.setVisibility(View.VISIBLE);
		} else {
			filterText.setVisibility(View.GONE);
		}
		return false; // don't go ahead and show the search box
	}
	// ---------------------------------------------------------------------------------------
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {

		// The grouplist menu group is visible only while the list is showing.
		if (flipView == Constants.VIEW_LIST) {
			menu.setGroupVisible(R.id.grouplist, true);
		} else {
			menu.setGroupVisible(R.id.grouplist, false);

		}
		return super.onPrepareOptionsMenu(menu);
	} 
	// ---------------------------------------------------------------------------------------
	private void toggleDisplayFloatingMenu() {
		menuVisible = menuVisible ^ 1;
		if ( menuVisible == 0) {
			// switch to non-visible
			Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(this, R.anim.movedown);
			myFloatingMenu.startAnimation(hyperspaceJumpAnimation);
			// 4 and 0 are the values of View.INVISIBLE and View.VISIBLE; when showing, visibility
			// is set before the move-up animation starts.
			myFloatingMenu.setVisibility(4); // is invisible 
		} else {
			myFloatingMenu.setVisibility(0); // is visible

			Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(this, R.anim.moveup);
			myFloatingMenu.startAnimation(hyperspaceJumpAnimation);
		}
	}
	// ---------------------------------------------------------------------------------------
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_UP:
			// a tap (down then up) toggles the floating menu
			if (previousEvent == 0) {
				// previousEvent 0 is ACTION_DOWN, so an up that directly follows a down toggles
				// the menu, while a drag, which reports ACTION_MOVE in between, does not.
				toggleDisplayFloatingMenu();
			}
		default:
		}

		previousEvent = event.getAction();
		// Returning false leaves the event unconsumed, so the WebView still scrolls and handles
		// it.
		return false;
	} 
	// ---------------------------------------------------------------------------------------
	public class ChantCursorAdapter extends CursorAdapter {
		private final LayoutInflater mInflater;
        private Context mContext;

        // Constructeur, appelé explicitement
        public ChantCursorAdapter(Context context, Cursor c) {
            super(context, c);
            mInflater = LayoutInflater.from(context);
            mContext=context;
        }

	
		public void bindView(View ligne, Context context, Cursor c) {

			ViewHolder viewHolder = (ViewHolder) ligne.getTag();

			// The cursor is already positioned on the row to show when bindView is called.
			viewHolder.loadFromModel(c);
		}

		
		@Override
		public View newView(Context context, Cursor c, ViewGroup parent) {
			View ligne = getLayoutInflater().inflate(R.layout.cell_chant, parent, false);

			ViewHolder viewHolder = new ViewHolder(ligne);

			ligne.setTag(viewHolder);

			return ligne;
		}
	}

	// ---------------------------------------------------------------------------------------
	static class ViewHolder {
		TextView title = null;
		ImageView star = null;
		LinearLayout cell = null;
		
		public ViewHolder() {
			
		}
		
		public ViewHolder(View ligne) {
			this.cell = (LinearLayout) ligne.findViewById(R.id.cell);	
			this.title = (TextView) ligne.findViewById(R.id.title2);
			this.star = (ImageView) ligne.findViewById(R.id.star2);
		}

		
		void loadFromModel(Cursor cursor) {
			cell.setVisibility(View.VISIBLE);
			title.setText(cursor.getString(cursor.getColumnIndex("titre")));
			// deals with fav
			int fav = cursor.getInt(cursor.getColumnIndex("fav"));
			// The star shows only when fav is exactly 1; INVISIBLE rather than GONE keeps its
			// space, so titles line up whether starred or not.
			if (fav == 1)
				star.setVisibility(View.VISIBLE);
			else 
				star.setVisibility(View.INVISIBLE);				
			
		}
	}
	// ---------------------------------------------------------------------------------------
	private View.OnClickListener onClickListener = new View.OnClickListener() {
	        
			 public void onClick(View v) {
	        	switch (v.getId()) {
	        		case R.id.buttonFavorite:
	        			// XOR flips the flag, so 0 becomes 1 and the "added" toast shows, then the
	        			// new value is saved for rowid on every press.
	        			fav = fav ^ 1; 
	        			if (fav == 1)
	        				Toast.makeText(getApplicationContext(), "Ajouté en favori", Toast.LENGTH_SHORT).show();
	        			else 
	        				Toast.makeText(getApplicationContext(), "Retiré des favoris", Toast.LENGTH_SHORT).show();
	        			chantsDbHelper.setFavorite(rowid, fav);
	        			break;
	        		case R.id.buttonMail:
	        			// The mail chooser opens only when DGUtil reports a connection; otherwise
	        			// an offline message is shown at the bottom.
	        			if (DGUtil.isInternetAvailable(Tab2PrieresActivity.this)) {
	        				Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
	        				emailIntent.setType("text/html");
	        				emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Fiche " + DGUtil.getAppFullName(Tab2PrieresActivity.this ));
	        				// body is converted from HTML to styled text for the mail's text.
	        				emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(body));
	        				startActivity(Intent.createChooser(emailIntent,"Envoyer un email avec : "));
	        			} else {
	        				DGUtil.toastBottom(Tab2PrieresActivity.this, getString(R.string.offline_Message));				
	        			}
	        			break;
	        		default:
	        			break;
	        	} 
	       }
	    };	

}
