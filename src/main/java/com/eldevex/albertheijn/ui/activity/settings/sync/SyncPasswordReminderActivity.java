/*
 * Lets the user ask for a password reminder for an email address and keeps the request's progress
 * and result across recreation of the activity. Each edit of the email field re-validates it to
 * enable or disable the send button; pressing send locks the input, shows a progress dialog and
 * starts an asynchronous request through the member manager. The result comes back as an account
 * notification: the activity registers with the notification center in onCreate and unregisters in
 * onDestroy, and only while a request is marked in flight does it swap the progress dialog for a
 * failure or success dialog. Three flags and the sent email go into the saved state, and onResume
 * reads them to rebuild the right dialog or to re-enable input.
 */
package com.eldevex.albertheijn.ui.activity.settings.sync;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.inject.Inject;
import com.eldevex.albertheijn.R;
import com.eldevex.albertheijn.data.domain.member.CardType;
import com.eldevex.albertheijn.data.domain.member.Member;
import com.eldevex.albertheijn.data.manager.MemberManager;
import com.eldevex.albertheijn.listener.AccountMemberListener;
import com.eldevex.albertheijn.network.result.AppieError;
import com.eldevex.albertheijn.notification.NotificationCenter;
import com.eldevex.albertheijn.ui.activity.AbstractBaseActivity;
import com.eldevex.albertheijn.util.Log;
import com.eldevex.albertheijn.util.ValidationUtils;

import roboguice.inject.InjectExtra;
import roboguice.inject.InjectResource;
import roboguice.inject.InjectView;

/**
 * SyncPasswordReminderActivity is used let the user request a password reminder.
 */
public class SyncPasswordReminderActivity extends AbstractBaseActivity implements AccountMemberListener {
	
	/**
	 * Bundle keys for the saved request state; PREFILLED_EMAIL is instead the name of the optional
	 * intent extra read below.
	 */
	private static final String SENDING_DONE_FAIL = "fail";
	private static final String SENDING_DONE_SUCCESS = "success";
	private static final String SENDING_IN_PROGRESS = "sending-in-progress";
	private static final String SENDING_EMAIL = "email";
	public static final String PREFILLED_EMAIL = "prefilled-email";

    @InjectView(R.id.action_bar_title) private TextView actionBarTitle;
    @InjectView(R.id.send_button) private Button sendButton;
	@InjectView(R.id.sync_email) private EditText emailInput;
	@InjectResource(R.string.settings_sync_forgot_password_title) private String title;
	/**
	 * Optional, so it stays null when the launching intent carries no such extra.
	 */
	@InjectExtra(value = PREFILLED_EMAIL, optional = true) private String prefilledEmail;
    @Inject private MemberManager memberManager;

    private AlertDialog visibleDialog = null;
    private ProgressDialog progressDialog = null;
    /**
     * Stays true from the send press until the failure dialog's OK; a success does not clear it,
     * which is why onResume checks the result flags first.
     */
    private boolean sendingPasswordReminder = false;
    private boolean showingSendFailed = false;
    private boolean showingSendSucceed = false;
    /**
     * The trimmed address actually sent, kept apart from the field so the success dialog and saved
     * state show what was requested even if the field is later edited.
     */
    private String email = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_sync_password_reminder);
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/hamburg.ttf");
        actionBarTitle.setTypeface(tf);
        actionBarTitle.setText(title);
        
        // The watcher is added after this call, so the prefilled text does not run validation
        // here; onResume's enableUserInput sets the button state instead.
        emailInput.setText(prefilledEmail);
        sendButton.setOnClickListener(sendActionListener);
        emailInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				sendButton.setEnabled(validateUserInput());
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
			@Override
			public void afterTextChanged(Editable s) { }
        });
        
        // Only the flags and email are restored; dialogs and their references start empty in the
        // new instance, so onResume redraws them.
        if (savedInstanceState != null) {
        	sendingPasswordReminder = savedInstanceState.getBoolean(SENDING_IN_PROGRESS);
        	showingSendFailed = savedInstanceState.getBoolean(SENDING_DONE_FAIL);
        	showingSendSucceed = savedInstanceState.getBoolean(SENDING_DONE_SUCCESS);
        	email = savedInstanceState.getString(SENDING_EMAIL);
        }

        // Without this registration neither passwordReminderSent nor failedToSendPasswordReminder
        // would reach this activity.
        NotificationCenter.defaultCenter().registerForAccountNotifications(this);
    }

	@Override
	protected void onResume() {
		super.onResume();
		
        // Failure is checked before success and both before the progress state, so a finished
        // request shows its result even though sendingPasswordReminder is still true.
        if (sendingPasswordReminder || showingSendFailed || showingSendSucceed) {
        	disableUserInput();
        	// True when resuming without recreation, for example coming back from another app with
        	// the result dialog open.
        	if (visibleDialog != null && visibleDialog.isShowing()) {
        		// The result dialog is still on screen, so it is not shown a second time.
        	} else if (showingSendFailed) {
        		showFailedToSendDialog();
        	} else if (showingSendSucceed) {
        		showPasswordSentDialog();
        	} else {
        		// A request still in flight after recreation gets a fresh progress dialog;
        		// showProgessDialog drops any previous one first, so repeated resumes never stack
        		// two.
        		showProgessDialog();
        	}
        } else {
        	enableUserInput();
        }
	}
	
    /** {@inheritDoc} */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(SENDING_IN_PROGRESS, sendingPasswordReminder);
        outState.putBoolean(SENDING_DONE_SUCCESS, showingSendSucceed);
        outState.putBoolean(SENDING_DONE_FAIL, showingSendFailed);
        outState.putString(SENDING_EMAIL, email);
    }
    
    /** {@inheritDoc} */
    @Override
    protected void onDestroy() {
        // Dialogs are dismissed here so none outlives the activity's window, and the observer is
        // removed so later notifications do not reach a destroyed activity.
        if (visibleDialog != null) {
            visibleDialog.dismiss();
            visibleDialog = null;
        }
        NotificationCenter.defaultCenter().removeObserver(this);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = null;
        super.onDestroy();
    }

    /**
	 * Disables controls so the user no longer can input data. 
	 */
    private void disableUserInput(){
        emailInput.setEnabled(false);
        sendButton.setEnabled(false);
    }
    
    /** 
     * Enables controls so the user can input data. 
     * 
     * Send button is enabled if the data passes validation, see {@link #validateUserInput()}
     */
    private void enableUserInput(){
        emailInput.setEnabled(true);
        sendButton.setEnabled(validateUserInput());
    }
    
    /** @return The trimmed String of what's in #emailInput */
    private String getTrimmedInputEmail() {
    	return emailInput.getText().toString().trim();
    }
    
    /** @return true if the email has a well formed formatting. */
    private boolean validateUserInput() {
    	String email = getTrimmedInputEmail();
        boolean validInput = (email.length() > 4);
        if (!validInput) { return false; }
        validInput = ValidationUtils.isEmailAddress(email);
        return validInput;
    }
    
    /** Shows the progress dialog while the server is processing the request */
	private void showProgessDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    	
    	// Empty title, so only the progress message is shown.
    	progressDialog = ProgressDialog.show(this, "", 
    			getResources().getString(R.string.settings_sync_password_reminder_progress));
	}

	/** Sends the request to the server to send a password reminder. */
    private void sendPasswordReminder() {
    	disableUserInput();
    	showProgessDialog();
    	
		// Trimmed the same way as in validation, so the address sent is the one that passed the
		// check.
		email = getTrimmedInputEmail();
		// Set before the request starts so that a result notification is accepted rather than
		// logged and ignored.
		sendingPasswordReminder = true;
        memberManager.asyncSendPasswordReminder(email);
    }
    
    /** Shows a dialog to indicate sending of password reminder failed. */
    private void showFailedToSendDialog() {
    	// The flag is set here, not by callers, so both the notification path and the onResume
    	// redraw mark the dialog as pending for the next saved state.
    	showingSendFailed = true;
    	
    	visibleDialog = new AlertDialog.Builder(this)
		.setTitle(R.string.settings_sync_forgot_password_unknown)
		.setMessage(R.string.settings_sync_forgot_password_unknown_text)
		.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
    			// The request is over, so neither flag is restored after a rotation.
    			sendingPasswordReminder = false;
    			showingSendFailed = false;
    			// Recomputes the send button from the current field, letting the user retry with
    			// the same or an edited address.
    			enableUserInput();
			}   
		})
		.setOnKeyListener(new DialogInterface.OnKeyListener() {
		    @Override
			public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg2) {
		       // Back finishes the screen; returning true consumes the key so the dialog is not
		       // merely cancelled, which would leave the flag and locked input in place.
		       if (keyCode == KeyEvent.KEYCODE_BACK) {
		    	   showingSendFailed = false;
		    	   finish();
		    	   return true;
		       }
		       return false;
		    }
		})
		.show();
    }
    
    /** Shows a dialog to indicate the password reminder was sent. */
    private void showPasswordSentDialog() {
    	showingSendSucceed = true;
    	String messageText = getResources().getString(R.string.settings_sync_forgot_password_sent_text);
    	// The address saved at send time is appended after a space, so the message still names it
    	// after a rotation.
    	messageText += " " + email;

    	visibleDialog = new AlertDialog.Builder(this)
		.setTitle(R.string.settings_sync_forgot_password_sent)
		.setMessage(messageText)
		.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
    			// Cleared before finishing so a state save during finishing does not record a
    			// pending success dialog.
    			showingSendSucceed = false;
    			finish();
			}   
		})
		.setOnKeyListener(new DialogInterface.OnKeyListener() {
		    @Override
			public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg2) {
		       if (keyCode == KeyEvent.KEYCODE_BACK) {
		    	   showingSendSucceed = false;
		    	   finish();
		    	   return true;
		       }
		       return false;
		    }
		})
		.show();
    }

	///////////////////////////////////////////////////////////////////////////
    //                             User Actions                              //
    ///////////////////////////////////////////////////////////////////////////
    
    private final View.OnClickListener sendActionListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	// Runs only when the button is enabled, which the watcher and enableUserInput tie to a
        	// valid address.
        	sendPasswordReminder();
        }
    };
    
    ///////////////////////////////////////////////////////////////////////////
    //                          Account Notifications                        //
    ///////////////////////////////////////////////////////////////////////////
	
	/* (non-Javadoc)
	 * @see com.eldevex.albertheijn.listener.AccountMemberListener#
	 * failedToSendPasswordReminder(java.lang.Object, java.lang.String)
	 */
	@Override
	public void failedToSendPasswordReminder(Object sender, String email) {
		// The email argument is not used; a result that arrives while no request is marked here is
		// only logged, so no dialog appears unprompted.
		if (sendingPasswordReminder) {
			if (progressDialog != null) {
	            progressDialog.dismiss();
	        	progressDialog = null;
	        }
			showFailedToSendDialog();
		} else {
			Log.d("failedToSendPasswordReminder but we were not requesting...");
		}
	}
	
	/* (non-Javadoc)
	 * @see com.eldevex.albertheijn.listener.AccountMemberListener#
	 * passwordReminderSent(java.lang.Object, java.lang.String)
	 */
	@Override
	public void passwordReminderSent(Object sender, String email) {
		if (sendingPasswordReminder) {
			if (progressDialog != null) {
	            progressDialog.dismiss();
	        	progressDialog = null;
	        }
			// The progress dialog is dismissed and cleared first so onDestroy and a later
			// showProgessDialog do not act on a stale one.
			showPasswordSentDialog();
        } else {
        	Log.d("passwordReminderSent but we were not requesting...");
        }
	}
	
    ///////////////////////////////////////////////////////////////////////////
    //                          Unused notifications                         //
    ///////////////////////////////////////////////////////////////////////////
	
	/** unused notification */
	@Override
	public void memberSignedIn(Object sender, Member member) { }
	
	/** unused notification */
	@Override
	public void memberFailedToSignIn(Object sender, Exception e) { }
	
	/** unused notification */
	@Override
	public void receivedLoyaltyCardNumber(Object sender, Member member, CardType cardType, String cardNumber) { }
	
	/** unused notification */
	@Override
	public void accountMemberCreated(Object sender, Member member) { }
	
	/** unused notification */
	@Override
	public void failedToCreateAccountMember(Object sender, Exception e) { }
	
	/**{@inheritDoc} */
	@Override
    public void accountsMerged(Object sender, String memberID, String anonymousMemberID) {}

    /**{@inheritDoc} */
    @Override
    public void failedMergeAccounts(Object sender, String memberID, String anonymousMemberID, AppieError error) {}
    
	/** @see com.eldevex.albertheijn.ui.activity.AbstractBaseActivity#googleAnalyticsName() */
	@Override
	protected String googleAnalyticsName() {
		// Fixed screen name reported to Google Analytics by the base activity.
		return "sync_password_reminder";
	}
	
}
