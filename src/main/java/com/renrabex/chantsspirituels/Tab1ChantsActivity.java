/*
 * Lists the chants from the bundled database and lets the user filter them, open one as styled
 * HTML, mark it as a favourite or email it. A ViewSwitcher holds the list and the detail WebView,
 * and flipView records which one is showing; item clicks, the back key and the options menu all
 * read or change it. Each search keystroke builds a fresh cursor and adapter. While the detail is
 * open, taps on the WebView slide a floating menu in and out, tracked by menuVisible and
 * previousEvent.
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
import android.util.Log;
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
import com.renrabex.chantsspirituels.model.Chant;
import com.renrabex.chantsspirituels.model.ChantsDBHelper;
import com.renrabex.chantsspirituels.model.DatabaseHelper;
import com.renrabex.lib.DGUtil;

import java.io.IOException;

public class Tab1ChantsActivity extends ListActivity implements View.OnTouchListener{

	String TAG = "Tab1ChantsActivity";
	private AdView adView;
	
	WebView myWebview;
	ChantsDBHelper chantsDbHelper;
	Context mCtx;
	private Button favBtn;
	private Button mailBtn;
	
	/**
	 * 0 or 1; flipped with XOR by the favourite button and then written to the row in rowid.
	 */
	private int fav;
	/**
	 * _id of the last chant opened from the list; the favourite button writes to this row.
	 */
	private int rowid;
	private String body;
	
	
	private ViewSwitcher switcher;
	/**
	 * Either VIEW_LIST or VIEW_DETAIL; it must stay in step with the switcher's visible child,
	 * because onBackPressed uses it to choose between showPrevious and leaving.
	 */
	private int flipView;
	private ChantCursorAdapter adapter;
	private EditText filterText;
	private ImageView myFloatingMenu;
	/**
	 * Last MotionEvent action seen on the WebView, used to tell a tap from a drag.
	 */
	private int previousEvent;
	private int menuVisible;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab1switchable);

		switcher = (ViewSwitcher) findViewById(R.id.profileSwitcher1);

		flipView = Constants.VIEW_LIST;

		
		/** **********Init WebView************** */
		myWebview = (WebView) findViewById(R.id.webViewDetailsTab1);
		// The layout background shows behind the lyrics.
		myWebview.setBackgroundColor(Color.TRANSPARENT);
		myWebview.setOnTouchListener(this);
		myWebview.getSettings().setDefaultTextEncodingName("utf-8");
		myWebview.setWebViewClient(new WebViewClient());
		myWebview.setWebChromeClient(new WebChromeClient());

		filterText = (EditText) findViewById(R.id.search_box);
		filterText.addTextChangedListener(filterTextWatcher);

		myFloatingMenu = (ImageView) findViewById(R.id.imageViewFloatingMenu);

	
		/*
		 * Init Footer Buttons
		 */
		
		favBtn = (Button) findViewById(R.id.buttonFavorite);
		favBtn.setOnClickListener(onClickListener);

		mailBtn = (Button) findViewById(R.id.buttonMail);
		mailBtn.setOnClickListener(onClickListener);

	
		
		// -1 is not a MotionEvent action, so the first ACTION_UP cannot toggle the menu until an
		// ACTION_DOWN has been seen.
		previousEvent = -1;
		menuVisible = 0;

		mCtx = getApplicationContext();
		// load Data
		
		initDB();		
	}


	/**
	 * Order matters: DatabaseHelper must create and open the database file before ChantsDBHelper
	 * opens it, and only then can the first unfiltered list load.
	 */
	private void initDB() {
		DatabaseHelper myDbHelper = new DatabaseHelper(getApplicationContext());
		try {
			myDbHelper.createDataBase();
		} catch (IOException ioe) {
			// IOException is rethrown as an unchecked Error, so a failed copy aborts onCreate and
			// the activity never starts.
			throw new Error("Unable to create database");
		}

		try {
			myDbHelper.openDatabase();
		} catch (SQLException sqle) {
			throw sqle;
		}
		myDbHelper.close();
		chantsDbHelper = new ChantsDBHelper(getApplicationContext());
		chantsDbHelper.open();
		
		loadChantsDataUsingCursorAdapter(null);
		
	}

	
	
	/**
	 * Any non-null filter goes to the contains query, otherwise all chants are listed;
	 * startManagingCursor ties each new cursor's lifecycle to the activity, and a new adapter
	 * replaces the previous one on every call.
	 */
	private void loadChantsDataUsingCursorAdapter(String filter) {
		Cursor cur;
		// The text watcher always passes a wrapped pattern, e.g. typing "ave" gives "%ave%", and
		// clearing the box gives "%%", which still takes the contains branch.
		if(filter != null && filter != ""){
			cur = chantsDbHelper.getAllChantsThatContains(filter);
		}else{
			cur = chantsDbHelper.getAllChants();
		}
		startManagingCursor(cur);
		ChantCursorAdapter previous = (ChantCursorAdapter) getListAdapter();
		ChantCursorAdapter adapter = new ChantCursorAdapter(this,cur);
		setListAdapter(adapter);
		if (previous != null) {
			stopManagingCursor(previous.getCursor());
			previous.getCursor().close();
		}
	}

	/**
	 * Appelé ici lorsque l’activité va être détruite.
	 */
	@Override
	public void onDestroy() {
		// adView stays null until a chant has been opened, because only setupAdMob assigns it.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
		chantsDbHelper.close();
	}


	/**
	 * Called when an item in the list is clicked. It gets the item from the
	 * list, and displays info about the item.
	 */
		@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// The list position indexes the adapter's cursor, so moving to it lets the Chant and its
		// _id be read from the clicked row.
		Cursor cursor=((ChantCursorAdapter) l.getAdapter()).getCursor();
		cursor.moveToPosition(position);
		Chant chant=ChantsDBHelper.getChantFromCursor(cursor);
		chant.display();
		rowid=cursor.getInt(cursor.getColumnIndex("_id"));
		fav=chant.getFav();
		switchToWebView(MainActivity.formatLyrics(chant));
	}

	
	

	

	private View.OnClickListener onClickListener = new View.OnClickListener() {

		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.buttonFavorite:
				// XOR flips the flag: 0^1 = 1 and 1^1 = 0.
				fav ^= 1; // toggle boolean
				if (fav==1){
					Toast.makeText(getApplicationContext(), "Ajouté en favori", Toast.LENGTH_SHORT).show();		
				}else{
					Toast.makeText(getApplicationContext(), "Retiré des favoris", Toast.LENGTH_SHORT).show();
				}
				// The result is only logged; the star in the list updates only after the cursor is
				// reloaded, as on back.
				boolean success=chantsDbHelper.setFavorite(rowid,fav);
				Log.i(TAG,"Toggle favorite success :"+success);
				break;

			case R.id.buttonMail:
				// Without a connection the user gets a bottom toast and no chooser opens.
				if (DGUtil.isInternetAvailable(Tab1ChantsActivity.this)) {
					/* Envoi */
					Intent emailIntent = new Intent(
							android.content.Intent.ACTION_SEND);
					emailIntent.setType("text/html");
					emailIntent.putExtra(
							android.content.Intent.EXTRA_SUBJECT,
							"Fiche " + DGUtil.getAppFullName(Tab1ChantsActivity.this));

					emailIntent.putExtra(
							android.content.Intent.EXTRA_TEXT,
							Html.fromHtml(body));
					startActivity(Intent.createChooser(emailIntent,
							"Envoyer un email avec : "));
				} else {
					DGUtil.toastBottom(Tab1ChantsActivity.this,
							getString(R.string.offline_Message));
				}

				break;
			default:
				break;
			}
		}
	};
	

		/**
		 * Slides left to the detail child, loads the HTML against the private files base URI,
		 * requests an ad, and forces the floating menu to show.
		 */
		private void switchToWebView(String html) {
		/** ******* ANIMATION SWITCHER ************ */
		switcher.setInAnimation(this, R.anim.view_transition_in_left);
		switcher.setOutAnimation(this, R.anim.view_transition_out_left);
		switcher.showNext();
		flipView = Constants.VIEW_DETAIL;
		body = html;
		myWebview.loadDataWithBaseURL(Constants.URI_PREFIX, html,
				"text/html", "utf-8", null);
		setupAdMob();
		// Resetting to 0 means the toggle always leaves it at 1, so the menu slides up each time a
		// chant opens, whatever state was left from the previous one.
		this.menuVisible = 0;
		this.toggleDisplayFloatingMenu();
	}

	private void setupAdMob() {
		// adMob
		adView = (AdView) this.findViewById(R.id.adView);
		adView.loadAd(new AdRequest());
	}

	@Override
	public void onBackPressed() {
		if (flipView == Constants.VIEW_DETAIL) {
			switcher.setInAnimation(this, R.anim.view_transition_in_right);
			switcher.setOutAnimation(this, R.anim.view_transition_out_right);
			switcher.showPrevious();
			flipView=Constants.VIEW_LIST;
			
			// The list is reloaded unfiltered so favourite stars show the current fav column; any
			// text still in the search box is not applied again.
			loadChantsDataUsingCursorAdapter(null);
		} else if (flipView == Constants.VIEW_LIST) {
			// In list view, the first back press only hides a visible search box and the second
			// one leaves the activity.
			if (filterText.getVisibility() == View.VISIBLE) {
				filterText.setVisibility(View.GONE);
			} else {
				super.onBackPressed();
			}
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.mainmenu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.search) {
			this.onSearchRequested();
		}
		if (item.getItemId() == R.id.add2fav) {
			Toast.makeText(getApplicationContext(), "Ajout favoris",
					Toast.LENGTH_SHORT).show();
		}
		
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onSearchRequested() {
		// The menu search item and the device search key toggle the filter box; returning false
		// stops the system search UI from opening.
		if (filterText.getVisibility() == View.GONE) {
			filterText.setVisibility(View.VISIBLE);
		} else {
			filterText.setVisibility(View.GONE);
		}
		
		return false;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// The list-only menu group is shown only when the list is on screen.
		if (flipView == Constants.VIEW_LIST) {
			menu.setGroupVisible(R.id.grouplist, true);
		} else {
			menu.setGroupVisible(R.id.grouplist, false);
		}
		return super.onPrepareOptionsMenu(menu);
	}

	private void toggleDisplayFloatingMenu() {
		// Hiding starts movedown before setting INVISIBLE; showing sets VISIBLE first, so the
		// moveup animation has a visible view to draw on.
		menuVisible ^= 1;
		if (menuVisible == 0) {
			Animation animation = AnimationUtils.loadAnimation(this,
					R.anim.movedown);
			myFloatingMenu.startAnimation(animation);
			myFloatingMenu.setVisibility(View.INVISIBLE);
		} else {
			myFloatingMenu.setVisibility(View.VISIBLE);
			Animation animation = AnimationUtils.loadAnimation(this,
					R.anim.moveup);
			myFloatingMenu.startAnimation(animation);
		}
	}

	/**
	 * Floating Menu indicator
	 */
	public boolean onTouch(View v, MotionEvent event) {
		// Only a DOWN followed directly by UP counts as a tap; a scroll such as DOWN, MOVE, UP
		// leaves MOVE as previous and does not toggle. Returning false leaves scrolling to the
		// WebView.
		if (event.getAction() == android.view.MotionEvent.ACTION_UP
				&& previousEvent == android.view.MotionEvent.ACTION_DOWN) {
			this.toggleDisplayFloatingMenu();
		}
		previousEvent = event.getAction();
		return false;
	}

	/**
	 * Call everytime the filter change.
	 */	
	private TextWatcher filterTextWatcher = new TextWatcher() {
		
		public void afterTextChanged(Editable s) {
		}
		
		public void beforeTextChanged(CharSequence s, int start,int count,
				int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {		
			String like="%"+s+"%";
			loadChantsDataUsingCursorAdapter(like);
		}
	};

	/**
	 * ViewHolder design pattern.
	 */
	static class ViewHolder {
		/**
		 * Caches a row's child views so bindView does not look them up again on each recycle.
		 */
		TextView title = null;
		ImageView star = null;
		LinearLayout cell=null;

		public ViewHolder() {
			super();
		}
		
		public ViewHolder(View ligne){
			this.cell = (LinearLayout) ligne.findViewById(R.id.cell);
			this.title = (TextView) ligne.findViewById(R.id.title2);
			this.star = (ImageView) ligne.findViewById(R.id.star2);
		}

		void loadFromModel(Cursor cursor) {
			// Recycled rows may carry older state, so visibility is reset each bind.
			cell.setVisibility(View.VISIBLE);			
			title.setText(cursor.getString(cursor.getColumnIndex("titre")));
			// A star shows only when fav equals 1; any other value hides it.
			int fav = cursor.getInt(cursor.getColumnIndex("fav"));
			// it' important to restore also invisible in case of ViewHolder design
			star.setVisibility(fav==1?View.VISIBLE:View.INVISIBLE);
		}
	}

	/**
	 * This is the ChantCursorAdapter which is used to translate items from
	 * the database to views in a ListView.
	 */
	public class ChantCursorAdapter extends CursorAdapter {

		private final LayoutInflater mInflater;
		private Context mContext;

		/**
		 * Constructor.
		 * 
		 * @param context
		 *            The context.
		 * @param c
		 *            The cursor from which to get the data.
		 */
		public ChantCursorAdapter(Context context, Cursor c) {
			super(context, c);
			mInflater = LayoutInflater.from(context);
			mContext = context;
		}

		@Override
		public void bindView(View ligne, Context context, Cursor c) {
			// The tag is always a ViewHolder because newView sets it on every row it inflates.
			ViewHolder holder = (ViewHolder) ligne.getTag();
			holder.loadFromModel(c);
		}

		@Override
		public View newView(Context context, Cursor c, ViewGroup parent) {
			// Rows inflate through the activity's inflater, not mInflater, and are not attached to
			// the parent, since the ListView attaches them itself.
			View ligne = getLayoutInflater().inflate(R.layout.cell_chant,parent, false);
			ViewHolder holder=new ViewHolder(ligne);
			ligne.setTag(holder);
			return ligne; 
			}
		
	}

}
