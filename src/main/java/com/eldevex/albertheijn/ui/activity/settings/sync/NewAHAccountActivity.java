/*
 * Lets the user create a new account from the sync settings by entering an email and a password
 * twice, checking connectivity and the input locally, then asking MemberManager to create the
 * member asynchronously. The outcome comes back through the AccountMemberListener callbacks, which
 * reach this activity because it registers with NotificationCenter in onCreate and unregisters in
 * onDestroy. Three boolean flags record whether a request is in flight or whether the "email in
 * use" or "check your email" dialog is up. They are saved in the instance state, and onResume uses
 * them to disable input and show the matching dialog again. The activity finishes with RESULT_OK
 * after the no-connection or existing-account dialogs, and with RESULT_FIRST_USER after the user
 * confirms a successful creation.
 */
package com.eldevex.albertheijn.ui.activity.settings.sync;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.eldevex.albertheijn.exceptions.EmailAlreadyInUseException;
import com.eldevex.albertheijn.exceptions.InvalidServerResponseException;
import com.eldevex.albertheijn.exceptions.PasswordValidationException;
import com.eldevex.albertheijn.listener.AccountMemberListener;
import com.eldevex.albertheijn.network.result.AppieError;
import com.eldevex.albertheijn.notification.NotificationCenter;
import com.eldevex.albertheijn.ui.activity.AbstractBaseActivity;
import com.eldevex.albertheijn.util.ConnectionUtil;
import com.eldevex.albertheijn.util.Log;
import com.eldevex.albertheijn.util.ValidationUtils;

import roboguice.inject.InjectResource;
import roboguice.inject.InjectView;

public class NewAHAccountActivity extends AbstractBaseActivity implements AccountMemberListener {

    /**
     * Bundle keys under which onSaveInstanceState stores the three state flags and onCreate reads
     * them back; changing one breaks restoring state saved under the old key.
     */
    private static final String CREATING_ACCOUNT = "creating";
    private static final String ACCOUNT_EXISTS = "existing-account";
    private static final String ACCOUNT_CREATED = "account-created";

    /**
     * UI References
     */
    @InjectView(R.id.action_bar_title)
    private TextView actionBarTitle;
    @InjectView(R.id.sync_email)
    private EditText emailText;
    @InjectView(R.id.sync_password)
    private EditText passwordText;
    @InjectView(R.id.sync_confirmed_password)
    private EditText passwordConfirmText;
    @InjectView(R.id.sync_create_button)
    private Button createAccountButton;

    @InjectResource(R.string.settings_sync_new_account_title)
    private String title;

    @Inject
    private MemberManager memberManager;

    /**
     * True from createAccount until one of the two creation callbacks arrives; both callbacks
     * ignore events while it is false.
     */
    private boolean creatingAccount = false;
    /**
     * Holds only the most recently shown alert so onResume and onDestroy can dismiss it; assigning
     * a new dialog drops the reference to any earlier one.
     */
    private AlertDialog visibleDialog = null;
    /**
     * Spinner shown while a creation request runs; the callbacks and onDestroy dismiss it, and
     * displayProgressDialog replaces it.
     */
    private ProgressDialog progressDialog = null;
    /**
     * Set while the "email already in use" dialog should be visible and cleared by its two
     * buttons; it survives recreation through the bundle.
     */
    private boolean showingAccountExistsDialog = false;
    /**
     * Set while the "check your email" dialog after a successful creation should be visible;
     * cleared by its OK button and by back.
     */
    private boolean showingAccountCreated = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.settings_sync_new_account);
        // Loads the title font from the app assets on every creation of the activity.
        Typeface tf = Typeface
                .createFromAsset(getAssets(), "fonts/hamburg.ttf");
        actionBarTitle.setTypeface(tf);
        actionBarTitle.setText(title);


        createAccountButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Connectivity is checked before any validation. Without it, a dialog that ignores
                // the back key is shown, and its OK button closes the activity with the RESULT_OK
                // set here, so no request is sent.
                if (ConnectionUtil.isConnectedOrConnecting(getBaseContext()) == false) {
                    setResult(RESULT_OK);
                    visibleDialog = new AlertDialog.Builder(NewAHAccountActivity.this)
                            .setTitle(getResources().getString(R.string.no_connection_error_title))
                            .setMessage(getResources().getString(R.string.no_connection_error_text))
                            .setPositiveButton(R.string.ok,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            finish();
                                        }
                                    })
                            .setOnKeyListener(new DialogInterface.OnKeyListener() {

                                @Override
                                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                    // swallow the back key; the dialog can only be left via its button
                                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                                        return true;
                                    }
                                    return false;
                                }

                            })
                            .show();
                    return;
                }

                // The email is checked before the password pair, and each failure shows its own
                // dialog while leaving the fields as they are for correction.
                if (validateUserEmail()) {
                    if (validateUserPassword()) {
                        createAccount();
                    } else {
                        visibleDialog = new AlertDialog.Builder(NewAHAccountActivity.this)
                                .setTitle(R.string.settings_sync_passwords_do_not_match)
                                .setMessage(R.string.settings_sync_passwords_do_not_match_text)
                                .setPositiveButton(R.string.ok,
                                        new DialogInterface.OnClickListener() {
                                            // Empty handler: the button only closes the dialog.
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        })
                                .show();
                    }
                } else {
                    visibleDialog = new AlertDialog.Builder(NewAHAccountActivity.this)
                            .setTitle(R.string.settings_sync_invalid_email)
                            .setMessage(R.string.settings_sync_invalid_email_text)
                            .setPositiveButton(R.string.ok,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                            .show();
                }

            }
        });


        // onTextChanged receives the new text of this field. The email watcher requires more than
        // 4 raw characters before it asks the full check: for example "a@b." (4 characters) keeps
        // the button disabled whatever the password fields hold.
        emailText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // only if all fields contain input
                // create button is enabled
                if (s != null && s.length() > 4) {
                    createAccountButton.setEnabled(userHasFilledOutEnoughToTryCreatingTheAccount());
                } else {
                    createAccountButton.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The password watchers only need non-empty text here. The full check still requires all
        // three fields, so typing in any one field enables the button only when the other two are
        // filled as well.
        passwordText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // only if all fields contain input
                // create button is enabled
                if (s != null && s.length() > 0) {
                    createAccountButton.setEnabled(userHasFilledOutEnoughToTryCreatingTheAccount());
                } else {
                    createAccountButton.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        passwordConfirmText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // only if all fields contain input
                // create button is enabled
                if (s != null && s.length() > 0) {
                    createAccountButton.setEnabled(userHasFilledOutEnoughToTryCreatingTheAccount());
                } else {
                    createAccountButton.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The flags are restored here but acted on in onResume, so a restored pending state
        // overrides whatever the text watchers set.
        if (savedInstanceState != null) {
            creatingAccount = savedInstanceState.getBoolean(CREATING_ACCOUNT);
            showingAccountExistsDialog = savedInstanceState.getBoolean(ACCOUNT_EXISTS);
            showingAccountCreated = savedInstanceState.getBoolean(ACCOUNT_CREATED);
        }


        // Registration must be in place before createAccount runs so the creation callbacks reach
        // this instance.
        NotificationCenter.defaultCenter().registerForAccountNotifications(this);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the flags are saved, not the dialogs; onResume rebuilds the right dialog from them.
        outState.putBoolean(CREATING_ACCOUNT, creatingAccount);
        outState.putBoolean(ACCOUNT_EXISTS, showingAccountExistsDialog);
        outState.putBoolean(ACCOUNT_CREATED, showingAccountCreated);
    }


    /**
     * Handle onResume when activity returns to top of the stack.
     */
    @Override
    public void onResume() {
        super.onResume();

        // If any flag is set, input stays disabled and the matching dialog is rebuilt. The
        // account-exists dialog wins over the created dialog, and the progress dialog is shown
        // only when just creatingAccount is set. Any earlier alert is dismissed first so two
        // dialogs are not stacked.
        if (creatingAccount || showingAccountExistsDialog || showingAccountCreated) {
            disableUserInput();
            if (visibleDialog != null) {
                visibleDialog.dismiss();
                visibleDialog = null;
            }
            if (showingAccountExistsDialog) {
                showAccountExistsDialog();
            } else if (showingAccountCreated) {
                showAccountCreatedDialog();
            } else {
                displayProgressDialog();
            }
        } else {
            // Otherwise the button state is recomputed here, because the watchers only fire when
            // text changes.
            createAccountButton.setEnabled(userHasFilledOutEnoughToTryCreatingTheAccount());
        }
    }


    /**
     * Handle destroy.
     */
    @Override
    protected void onDestroy() {
        // Dialogs are dismissed before the activity goes away so none stays attached to a finished
        // window; observer removal stops callbacks from reaching the destroyed instance.
        if (visibleDialog != null) {
            visibleDialog.dismiss();
            visibleDialog = null;
        }
        NotificationCenter.defaultCenter().removeObserver(this);
        if(progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = null;
        super.onDestroy();
    }


    /**
     * Used while a request is pending or an outcome dialog is up, so the fields cannot change
     * mid-request.
     */
    private void disableUserInput() {
        createAccountButton.setEnabled(false);
        emailText.setEnabled(false);
        passwordText.setEnabled(false);
        passwordConfirmText.setEnabled(false);
    }

    /**
     * Enables the button unconditionally, without checking whether the fields are filled.
     */
    private void enableUserInput() {
        createAccountButton.setEnabled(true);
        emailText.setEnabled(true);
        passwordText.setEnabled(true);
        passwordConfirmText.setEnabled(true);
    }

    private void showAccountExistsDialog() {
        // The flag is set before the dialog is shown so onSaveInstanceState records it if the
        // activity is stopped while the dialog is up.
        showingAccountExistsDialog = true;

        visibleDialog = new AlertDialog.Builder(NewAHAccountActivity.this)
                .setTitle(R.string.settings_sync_email_already_in_use)
                .setMessage(R.string.settings_sync_email_already_in_use_text)
                .setPositiveButton(R.string.settings_sync_login_button2,
                        new DialogInterface.OnClickListener() {
                            // Login button: clears the flag and leaves this screen with RESULT_OK.
                            public void onClick(DialogInterface dialog, int which) {
                                showingAccountExistsDialog = false;
                                setResult(RESULT_OK);
                                finish();
                            }
                        })
                .setNegativeButton(R.string.settings_sync_forgot_password,
                        new DialogInterface.OnClickListener() {
                            // Forgot-password button: opens SyncPasswordReminderActivity with the
                            // trimmed email under "prefilled-email", then closes this screen with
                            // RESULT_OK.
                            public void onClick(DialogInterface dialog, int which) {
                                showingAccountExistsDialog = false;
                                Log.i("User forgot password while singing up again");

                                // trigger the "I forgot my password screen"
                                Intent intent = new Intent(NewAHAccountActivity.this.getBaseContext(), SyncPasswordReminderActivity.class);
                                intent.putExtra("prefilled-email", getTrimmedInputEmail());
                                startActivity(intent);

                                setResult(RESULT_OK);
                                finish();
                            }
                        })
                .setOnKeyListener(new DialogInterface.OnKeyListener() {

                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Back finishes the activity without setting a result or clearing the
                        // flag. Returning true keeps the dialog from handling back itself.
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            finish();
                            return true;
                        }
                        return false;
                    }
                }).show();

    }

    private void displayProgressDialog() {
        // Any existing spinner is dismissed first, so repeated calls, such as from onResume, leave
        // only one showing.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = ProgressDialog.show(this, "", //NON-NLS
                getResources().getString(R.string.settings_sync_creating_account_progress));
    }


    /**
     * User has filled the requirement details and
     * pushes button to create an account
     */
    private void createAccount() {

        Log.i("Creating new account with email:" + getTrimmedInputEmail());

        // Input is disabled and the flag is set before the request starts, so a callback finds
        // creatingAccount already true and the user cannot edit or press create again.
        disableUserInput();
        creatingAccount = true;
        displayProgressDialog();

        // Sends the trimmed email and password; the result arrives later through
        // accountMemberCreated or failedToCreateAccountMember.
        memberManager.asyncCreateMember(getTrimmedInputEmail(), getTrimmedInputPassword());
    }


    /**
     * Validate the text in the email field
     *
     * @return true if the input is a valid email, false if not.
     */
    private boolean validateUserEmail() {
        // The email is trimmed first, so leading or trailing spaces do not make it fail.
        return ValidationUtils.isEmailAddress(getTrimmedInputEmail());
    }


    /**
     * Both values are trimmed, an empty value in either field fails, and the comparison is exact
     * and case-sensitive: "abc " and "abc" match after trimming, but "Abc" and "abc" do not.
     */
    private boolean validateUserPassword() {
        String password = getTrimmedInputPassword();
        String passwordConfirm = getInputConfirmedPassword();

        return (password.length() > 0 &&
                passwordConfirm.length() > 0 &&
                passwordConfirm.equals(password));
    }

    /**
     * Looser than the validators because it only checks lengths after trimming. For example, " a@b
     * " trims to 3 characters and returns false, while "abcde" passes here and fails only at
     * validateUserEmail.
     */
    private boolean userHasFilledOutEnoughToTryCreatingTheAccount() {
        String email = getTrimmedInputEmail();
        String password = getTrimmedInputPassword();
        String passwordConfirm = getInputConfirmedPassword();

        return (email.length() > 4 &&
                password.length() > 0 &&
                passwordConfirm.length() > 0);
    }

    private String getTrimmedInputEmail() {
        return emailText.getText().toString().trim();
    }

    private String getTrimmedInputPassword() {
        return passwordText.getText().toString().trim();
    }

    /**
     * Trims like the other getters, so the confirmation is compared on the same terms as the
     * password.
     */
    private String getInputConfirmedPassword() {
        return passwordConfirmText.getText().toString().trim();
    }


    private void showAccountCreatedDialog(){
        // The flag is set before showing so the dialog can be restored by onResume after
        // recreation.
        showingAccountCreated = true;
        visibleDialog = new AlertDialog.Builder(NewAHAccountActivity.this)
                .setTitle(R.string.settings_sync_check_email)
                .setMessage(R.string.settings_sync_check_email_text)
                .setPositiveButton(R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // RESULT_FIRST_USER tells the caller an account was created,
                                // unlike the RESULT_OK exits.
                                setResult(RESULT_FIRST_USER);
                                showingAccountCreated = false;
                                finish();
                            }
                        })
                .setOnKeyListener(new DialogInterface.OnKeyListener() {

                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Back clears the flag and finishes without setting a result code;
                        // returning true consumes the key.
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            showingAccountCreated = false;
                            finish();
                            return true;
                        }
                        return false;
                    }
                }).show();

    }


    @Override
    public void accountMemberCreated(Object sender, Member member) {
        // This guard drops notifications that arrive when no request from this screen is pending.
        if (creatingAccount) {
            creatingAccount = false;

            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }

            showAccountCreatedDialog();

            // Input is re-enabled behind the dialog; both ways out of the dialog finish the
            // activity anyway.
            enableUserInput();
        } else {
            Log.d("accountMemberCreated but we were not creating one...");
        }
    }


    @Override
    public void failedToCreateAccountMember(Object sender, Exception exception) {
        // Same guard and spinner cleanup as the success path.
        if (creatingAccount) {
            creatingAccount = false;

            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }

            if (exception != null) {
                // The exception type selects the dialog. Email in use leads to the account-exists
                // flow, and a weak password gets its own message. An invalid server response and
                // any other exception both show the invalid-response message.
                if (exception instanceof EmailAlreadyInUseException) {
                    showAccountExistsDialog();
                } else if (exception instanceof PasswordValidationException) {
                    visibleDialog = new AlertDialog.Builder(NewAHAccountActivity.this)
                            .setTitle(R.string.settings_sync_password_not_strong_enough)
                            .setMessage(R.string.settings_sync_password_not_strong_enough_text)
                            .setPositiveButton(R.string.ok,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                            .show();
                } else if (exception instanceof InvalidServerResponseException) {
                    visibleDialog = new AlertDialog.Builder(NewAHAccountActivity.this)
                            .setTitle(R.string.settings_sync_invalid_reponse)
                            .setMessage(R.string.settings_sync_invalid_reponse_text)
                            .setPositiveButton(R.string.ok,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                            .show();
                } else {
                    visibleDialog = new AlertDialog.Builder(NewAHAccountActivity.this)
                            .setTitle(R.string.settings_sync_invalid_reponse)
                            .setMessage(R.string.settings_sync_invalid_reponse_text)
                            .setPositiveButton(R.string.ok,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                            .show();
                }
            } else {
                // A failure without an exception is treated like an invalid server response.
                Log.w("failedToCreateAccountMember while exception is null");
                // yet there was no account, show error dialog about invalid response
                visibleDialog = new AlertDialog.Builder(NewAHAccountActivity.this)
                        .setTitle(R.string.settings_sync_invalid_reponse)
                        .setMessage(R.string.settings_sync_invalid_reponse_text)
                        .setPositiveButton(R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                        .show();
            }

            // Input is re-enabled so the user can retry after closing the dialog, for example with
            // a stronger password. The account-exists dialog finishes the activity instead.
            enableUserInput();
        } else {
            Log.d("failedToCreateAccountMember but we were not creating one...");
        }
    }


    // we're not using the Listener in this Activity:
    @Override
    public void passwordReminderSent(Object sender, String email) {
    }

    @Override
    public void failedToSendPasswordReminder(Object sender, String email) {
    }

    @Override
    public void memberSignedIn(Object sender, Member member) {
    }

    @Override
    public void memberFailedToSignIn(Object sender, Exception e) {
    }

    @Override
    public void receivedLoyaltyCardNumber(Object sender, Member member, CardType cardType, String cardNumber) {
    }


    @Override
    public void accountsMerged(Object sender, String memberID, String anonymousMemberID) {
    }

    @Override
    public void failedMergeAccounts(Object sender, String memberID, String anonymousMemberID, AppieError error) {
    }

    /**
     * Fixed screen name returned by this override.
     */
    @Override
    protected String googleAnalyticsName() {
        return "new_ah_account";
    }
}
