package com.eldevex.albertheijn.ui.activity.settings.sync;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.inject.Inject;
import com.eldevex.albertheijn.R;
import com.eldevex.albertheijn.data.domain.CMSDocument;
import com.eldevex.albertheijn.data.manager.MemberManager;
import com.eldevex.albertheijn.ui.activity.AbstractBaseActivity;
import com.eldevex.albertheijn.util.AsyncTask;
import com.eldevex.albertheijn.util.ConnectionUtil;
import com.eldevex.albertheijn.util.Log;

import roboguice.inject.InjectResource;
import roboguice.inject.InjectView;

/**
 * SyncNewAccountDisclaimerActivity displays the sync disclaimer for
 * user at the first time they consider to create an AH account.
 */
public class SyncNewAccountDisclaimerActivity extends AbstractBaseActivity {

	/** Saved instance state key of the Sync disclaimer */
	private static final String SYNC_DISCLAIMER_KEY = "SyncNewAccountDisclaimerActivity.syncDisclaimer";
	/** Result flag : user has agreed */
	public static final int USER_AGREED = 2;
	/** Result flag : user disagreed or dismissed the disclaimer */
	public static final int USER_DISMISSED = -1;
	
	@InjectView(R.id.action_bar_title) private TextView actionBarTitle;
	@InjectView(R.id.action_bar_progressbar) private ProgressBar actionProgressBar;
	@InjectView(R.id.sync_disclaimer_text) private TextView text;
	@InjectView(R.id.agree_button) private Button agreeButton;
	@InjectView(R.id.disagree_button) private Button disagreeButton;
	
	@InjectResource(R.string.settings_sync_new_account_title) private String title; 
	
	@Inject private MemberManager memberManager;

	private CMSDocument syncDisclaimer = null;
	
	/** {@inheritDoc} */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ah_account_disclaimer);
		Typeface tf = Typeface.createFromAsset(getAssets(),
				"fonts/hamburg.ttf");
		actionBarTitle.setTypeface(tf);
		actionBarTitle.setText(title);

		// start by assuming we're going to dismiss the disclaimer.
		// we upgrade to USER_AGREED is the user is good enough to agree.
		setResult(USER_DISMISSED);

		// Agree stays disabled until a disclaimer document is on screen, so the user can never
		// agree to text that was not shown.
		agreeButton.setEnabled(false);
		
		// With no connection the disclaimer cannot be fetched; the result stays USER_DISMISSED and
		// the error dialog's OK button is the only way out.
		if (ConnectionUtil.isConnectedOrConnecting(getBaseContext()) == false) {
			setResult(USER_DISMISSED);
			showErrorDialog();
			return;
		}
		
		// A disclaimer fetched before a rotation or process restart is restored from the bundle,
		// so it is not requested again.
		if (savedInstanceState != null) {
			syncDisclaimer = (CMSDocument) savedInstanceState.get(SYNC_DISCLAIMER_KEY);
		}

		if (syncDisclaimer == null) {
			// The fetch runs off the UI thread; onPreExecute and taskComplete touch views, so they
			// are expected to run on the UI thread.
			new AsyncTask<CMSDocument>() {

				@Override
				protected void onPreExecute() {
					actionProgressBar.setVisibility(View.VISIBLE);
				}

				@Override
				public CMSDocument doInBackground() {
					return memberManager.getSyncDisclaimer();
				}

				@Override
				public void taskComplete(CMSDocument doc) {
					syncDisclaimer = doc;
					actionProgressBar.setVisibility(View.INVISIBLE);
					
					// A null document means the backend gave no disclaimer; it is handled like a
					// lost connection.
					if (syncDisclaimer != null) {
						text.setText(syncDisclaimer.getText());
						agreeButton.setEnabled(true);
					} else {
						setResult(USER_DISMISSED);
						showErrorDialog();
					}
				}
			}.execute();
		} else {
			text.setText(syncDisclaimer.getText());
			agreeButton.setEnabled(true);
		}

		agreeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmUserAgrees();
			}
		});
		
		disagreeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(USER_DISMISSED);
				finish();
			}
		});
	}

	/** {@inheritDoc} */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// A null disclaimer is saved as null, so onCreate fetches it again on restore; CMSDocument
		// must be Serializable for this to work.
		outState.putSerializable(SYNC_DISCLAIMER_KEY, syncDisclaimer);
		super.onSaveInstanceState(outState);
	}

	/** Shows a dialog that tells the users we didn't get the disclaimer from the backend */
	private void showErrorDialog() {		
		new AlertDialog.Builder(this)
			.setTitle(getResources().getString(R.string.no_connection_error_title))
			.setMessage(getResources().getString(R.string.no_connection_error_text))
			.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
	    			finish();
				}   
			})
			.setOnKeyListener(new DialogInterface.OnKeyListener() {
			    @Override
				public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg2) {
			       // Back is consumed so the dialog cannot be dismissed without finishing the
			       // activity, which would leave a screen that can never be agreed to.
			       if (keyCode == KeyEvent.KEYCODE_BACK) {
			    	   return true;
			       }
			       return false;
			    }
			})
			.show();
	}

	/** Shows a dialog that asks the users to confirm he agrees (or not) with the disclaimer */
	private void confirmUserAgrees() {
		new AlertDialog.Builder(this)
			.setTitle(null)
			.setMessage(R.string.settings_sync_disclaimer_check_question)
			.setPositiveButton(R.string.settings_sync_agree, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					Log.i("User agreed to the disclaimer.");
	    			userConfirmedAgrement();
				}   
			})
			.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					setResult(USER_DISMISSED);
					finish();
				}   
			})
			.show();
	}

	/** Callback called when the user confirmed he agreed with the disclaimer */
	private void userConfirmedAgrement() {
		// USER_AGREED is the only path that overrides the USER_DISMISSED result set in onCreate.
		setResult(USER_AGREED);
		finish();
	}
	

	/** 
	 * {@inheritDoc}
	 * 
	 * This will report Google Analytics using the name of the activity 
	 */
	@Override
	protected String googleAnalyticsName() {
		return "sync_new_account_disclaimer";
    }
}
