/*
 * Shows an extras screen with the app's full name and a suggestion entry that opens a mail
 * chooser. It also holds a ViewSwitcher whose second child is a WebView that switchToWebView fills
 * from a URL. flipView tracks which child is showing, so back first returns to the first child,
 * then leaves.
 */
package com.renrabex.chantsspirituels;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.renrabex.lib.DGUtil;

public class Tab4ExtraActivity extends Activity implements View.OnClickListener
 {
	WebView myWebview;
	private ViewSwitcher switcher;
	private int flipView;
	Dialog dialog;
	LinearLayout layoutMustHave;
	LinearLayout layoutHomeo;
	LinearLayout layoutAdvises;
	LinearLayout layoutSuggest;
	LinearLayout layoutPourcent;
	LinearLayout layoutFacebook;
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		if (flipView == Constants.VIEW_DETAIL) {
			switcher.setInAnimation(this, R.anim.view_transition_in_right);
			switcher.setOutAnimation(this, R.anim.view_transition_out_right);
			switcher.showPrevious();
			flipView = Constants.VIEW_LIST;
		} else if (flipView == Constants.VIEW_LIST) {
			super.onBackPressed();
		}

	}

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab3switchable);

		switcher = (ViewSwitcher) findViewById(R.id.profileSwitcher3);
		// Starts on the switcher's first child; switchToWebView sets VIEW_DETAIL.
		flipView = Constants.VIEW_LIST;
		myWebview = (WebView) findViewById(R.id.webViewDetailsTab3);
		myWebview.setBackgroundColor(Color.TRANSPARENT);
		((TextView) this.findViewById(R.id.textViewRelease)).setText(DGUtil.getAppFullName(this));
		layoutSuggest = (LinearLayout)findViewById(R.id.LayoutSuggest); 
		// Only the suggestion layout gets this click listener, so onClick handles only that id.
		layoutSuggest.setOnClickListener(this);
	}
	
	// ---------------------------------------------------------------------------------------

	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.LayoutSuggest:
				// The mail chooser opens only when DGUtil reports a connection; otherwise a bottom
				// toast shows the offline message.
				if (DGUtil.isInternetAvailable(this)) {
					Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
					emailIntent.setType("plain/text");
					emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{ "contact@suggestions.example" });
					// The subject is "Android " followed by the app's full name from DGUtil.
					emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Android " + DGUtil.getAppFullName(this));
					emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.suggestion_email_body));
					startActivity(Intent.createChooser(emailIntent,"Envoyer un email avec : "));
					
				} else {
					DGUtil.toastBottom(this, getString(R.string.offline_Message));
				}
				
				break; 

		}
	}

	// ---------------------------------------------------------------------------------------

	public void switchToWebView(String url) {
		switcher.setInAnimation(this, R.anim.view_transition_in_left);
		switcher.setOutAnimation(this, R.anim.view_transition_out_left);
		switcher.showNext();
		// flipView is set after the URL is loaded, so that back returns to the first child.
		myWebview.loadUrl(url);
		flipView = Constants.VIEW_DETAIL;
	}

}
