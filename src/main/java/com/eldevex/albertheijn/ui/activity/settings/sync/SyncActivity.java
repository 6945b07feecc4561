/*
 * Signs the user in to a member account with e-mail and password, or signs them out, and keeps
 * this screen in step with asynchronous MemberManager results that arrive through
 * NotificationCenter callbacks. A login runs login(), then memberSignedIn, which starts an account
 * merge; accountsMerged either finishes at once or asks for the saved card number, while
 * failedMergeAccounts may first let the user pick one of two card numbers. Boolean fields record
 * which step is in progress; they survive recreation through the saved Bundle, and onResume reads
 * them to rebuild the matching dialog. finishedSavingSeldenex is the shared end of a login,
 * showing the signed-in view and telling an optional OnMemberLoginListener. Logout runs
 * synchronously in doLogout.
 */
package com.eldevex.albertheijn.ui.activity.settings.sync;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.inject.Inject;
import com.eldevex.albertheijn.R;
import com.eldevex.albertheijn.data.domain.member.CardType;
import com.eldevex.albertheijn.data.domain.member.Member;
import com.eldevex.albertheijn.data.manager.MemberManager;
import com.eldevex.albertheijn.data.manager.ShoppingListManager;
import com.eldevex.albertheijn.exceptions.BadCredentialsException;
import com.eldevex.albertheijn.exceptions.EmailNotConfirmedException;
import com.eldevex.albertheijn.exceptions.InvalidServerResponseException;
import com.eldevex.albertheijn.listener.AccountMemberListener;
import com.eldevex.albertheijn.listener.BonuskaartSaveListener;
import com.eldevex.albertheijn.network.impl.NetworkCacheImpl;
import com.eldevex.albertheijn.network.result.AppieError;
import com.eldevex.albertheijn.notification.NotificationCenter;
import com.eldevex.albertheijn.ui.activity.AbstractBaseActivity;
import com.eldevex.albertheijn.util.AppiePreferences;
import com.eldevex.albertheijn.util.Log;
import com.eldevex.albertheijn.util.ValidationUtils;

import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

/**
 * Activity to synchronize the shopping list on a ah.nl member account. If not logged in asks the user to login. If user is
 * already logged in shows the member's e-mail address and a logout option
 */
public class SyncActivity extends AbstractBaseActivity implements AccountMemberListener, BonuskaartSaveListener {


    /**
     * Request codes for startActivityForResult: SHOW_DISCLAIMER is matched in onActivityResult,
     * and NEW_ACCOUNT is passed when the account creation screen is started.
     */
    private static final int SHOW_DISCLAIMER = 1;
    private static final int NEW_ACCOUNT = 2;
    /**
     * Bundle keys shared by onSaveInstanceState and onCreate; a key changed in one place must be
     * changed in the other, or that state is read back as null or false.
     */
    private static final String LOGGING_IN_STATE = "logging-in";
    private static final String OLD_MEMBER = "old-member";
    private static final String LOADED_LOCAL_SELDENEX = "local-card";
    private static final String LOADED_SERVER_SELDENEX = "server-card";
    private static final String LOADING_LOCAL_SELDENEX = "local-loading";
    private static final String LOADING_SERVER_SELDENEX = "server-loading";
    private static final String SAVING_SELDENEX = "saving";
    private static final String CHOOSING_SELDENEX = "choosing";
    private static final String LOGGING_OUT_STATE = "logging-out";
    /**
     * Optional boolean extra; headers stay visible unless a caller passes false.
     */
    public static final String INTENT_SHOW_HEADERS = "showHeaders";
    /**
     * Same key as the required title extra injected below.
     */
    public static final String SYNC_TITLE = "title";
    /**
     * True from showLoggingOutDialog until finishedLoggingOut, so a recreated screen shows the
     * logout progress dialog again.
     */
    private boolean loggingOut = false;
    /**
     * Null until setOnMemberLoginListener is called; only finishedSavingSeldenex uses it.
     */
    private OnMemberLoginListener onMemberLoginListener;
    /**
     * Set by login() and cleared by memberSignedIn or memberFailedToSignIn; memberSignedIn ignores
     * results that arrive while it is false.
     */
    private boolean loggingIn = false;
    /**
     * Each place that shows a progress dialog dismisses the previous one first, so at most one is
     * on screen through this field.
     */
    private ProgressDialog progressDialog = null;
    @InjectView(R.id.sync_email)
    private EditText emailInput;
    @InjectView(R.id.sync_password)
    private EditText passwordInput;
    @InjectView(R.id.sync_login_button)
    private Button loginButton;
    @InjectView(R.id.sync_settings_not_signed_in)
    private View notSignedInView;
    @InjectView(R.id.sync_settings_signed_in)
    private View signedInView;
    @InjectView(R.id.sync_register_button)
    private Button registerButton;
    @InjectView(R.id.sync_signed_in_email)
    private TextView signedInEmail;
    @InjectView(R.id.sync_logout_button)
    private Button logoutButton;
    @InjectView(R.id.sync_password_reminder)
    private TextView passwordReminderView;
    @InjectView(R.id.action_bar_title)
    private TextView actionBarTitle;
    @InjectView(R.id.action_bar)
    private View actionBar;
    /**
     * Required extra; the text is put in the action bar title in onCreate.
     */
    @InjectExtra(optional = false, value = "title")
    private String title;
    @Inject
    private MemberManager memberManager;
    @Inject
    private AppiePreferences prefs;
    /**
     * Active member captured just before login; it is stored as the anonymous member and passed to
     * each merge as the account to merge in.
     */
    private Member oldMember = null;
    /**
     * Card numbers taken from a failed merge and shown on the choice dialog's buttons;
     * finishedSavingSeldenex resets both to null.
     */
    private String localSeldenex = null;
    private String serverSeldenex = null;
    /**
     * Step flags; while any is true onResume keeps the not-signed-in view and initNotSignedIn
     * disables input and shows a dialog.
     */
    private boolean loadingLocalSeldenex = false;
    private boolean loadingServerSeldenex = false;
    private boolean savingSeldenex = false;
    private boolean chooseSeldenex = false;
    /**
     * Set when the user picks the device card in the choice dialog; accountsMerged reads it to
     * skip the card number request and clears it.
     */
    private boolean anonymousSeldenexSeleted = false;
    @Inject
    private ShoppingListManager shoppingListManager;


    /**
     * Binds the layout, wires the buttons and input watchers, registers for account and card
     * callbacks, and restores the step flags; the view for the restored state is built later in
     * onResume.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_sync);
        actionBarTitle.setText(title);
        // The default of true means the action bar is hidden only when the caller explicitly
        // passes false.
        if (!getIntent().getBooleanExtra(INTENT_SHOW_HEADERS, true)) {
            actionBar.setVisibility(View.GONE);
        }
        passwordReminderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendPasswordReminder();
            }
        });
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                login();
            }
        });
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startRegisterActivity();
            }
        });


        // The raw text must be longer than 4 characters before full validation runs; for example
        // "a@b." (4 characters) disables the button without calling validateUserInput.
        emailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && s.length() > 4) {
                    loginButton.setEnabled(validateUserInput());
                } else {
                    loginButton.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Ignore
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Ignore
            }
        });
        // Any non-empty raw text triggers full validation, which trims; a single space passes this
        // check but trims to length 0, so validateUserInput still disables the button.
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && s.length() > 0) {
                    loginButton.setEnabled(validateUserInput());
                } else {
                    loginButton.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Ignore
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Ignore
            }
        });

        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });

        // Both registrations are removed together by removeObserver in onDestroy; each recreated
        // instance registers itself again.
        NotificationCenter.defaultCenter().registerForAccountNotifications(this);
        NotificationCenter.defaultCenter().registerForBonuskaartNotification(this);

        // Missing keys come back as false or null, so an absent Bundle and an empty one both mean
        // no step is pending.
        if (savedInstanceState != null) {
            loggingIn = savedInstanceState.getBoolean(LOGGING_IN_STATE);
            localSeldenex = savedInstanceState.getString(LOADED_LOCAL_SELDENEX);
            serverSeldenex = savedInstanceState.getString(LOADED_SERVER_SELDENEX);
            loadingLocalSeldenex = savedInstanceState.getBoolean(LOADING_LOCAL_SELDENEX);
            loadingServerSeldenex = savedInstanceState.getBoolean(LOADING_SERVER_SELDENEX);
            oldMember = (Member) savedInstanceState.getSerializable(OLD_MEMBER);
            savingSeldenex = savedInstanceState.getBoolean(SAVING_SELDENEX);
            chooseSeldenex = savedInstanceState.getBoolean(CHOOSING_SELDENEX);
            loggingOut = savedInstanceState.getBoolean(LOGGING_OUT_STATE);
        }
    }

    /**
     * Writes every step flag and the captured member; putSerializable requires Member to be
     * Serializable, and onCreate casts it back.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(LOGGING_IN_STATE, loggingIn);
        outState.putString(LOADED_LOCAL_SELDENEX, localSeldenex);
        outState.putString(LOADED_SERVER_SELDENEX, serverSeldenex);
        outState.putBoolean(LOADING_LOCAL_SELDENEX, loadingLocalSeldenex);
        outState.putBoolean(LOADING_SERVER_SELDENEX, loadingServerSeldenex);
        outState.putSerializable(OLD_MEMBER, oldMember);
        outState.putBoolean(SAVING_SELDENEX, savingSeldenex);
        outState.putBoolean(CHOOSING_SELDENEX, chooseSeldenex);
        outState.putBoolean(LOGGING_OUT_STATE, loggingOut);
    }


    /**
     * The signed-in view is chosen only for a signed-in active member with no step pending; any
     * pending flag routes to initNotSignedIn, which redisplays the matching dialog.
     */
    protected void onResume() {
        super.onResume();
        Member apc = memberManager.getActiveMember();
        if (apc != null && apc.isSignedIn() && !loggingIn && !savingSeldenex && !loadingLocalSeldenex && !loadingServerSeldenex && !chooseSeldenex && !loggingOut) { // user is signed in
            initSignedIn();
        } else {
            initNotSignedIn();
        }
    }

    /**
     * Observers are removed before super.onDestroy so callbacks stop reaching this instance, and
     * the progress dialog is dismissed so its window is not left attached to a destroyed activity.
     */
    protected void onDestroy() {
        NotificationCenter.defaultCenter().removeObserver(this);
        if (progressDialog != null)
            progressDialog.dismiss();
        progressDialog = null;
        super.onDestroy();
    }

    /**
     * Shows the login form; when a step is pending it disables input and shows one dialog, with
     * the card choice taking precedence over logout and every other step getting the login
     * progress dialog.
     */
    private void initNotSignedIn() {
        notSignedInView.setVisibility(View.VISIBLE);
        signedInView.setVisibility(View.GONE);
        if (loggingIn || savingSeldenex || loadingLocalSeldenex || loadingServerSeldenex || chooseSeldenex || loggingOut) {
            disableUserInput();

            if (chooseSeldenex) {
                displayChooseSeldenex();
            } else if (loggingOut) {
                showLoggingOutDialog();
            } else {
                if (progressDialog != null)
                    progressDialog.dismiss();
                progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.settings_sync_login_progress));
            }
        } else {
            // No step pending: the login button follows the current field contents, which may have
            // been restored by the framework.
            loginButton.setEnabled(validateUserInput());
        }
    }

    /**
     * Shows the signed-in label followed by a space and the member's e-mail; when no member or no
     * e-mail is found it only logs a warning and leaves the text unchanged.
     */
    private void initSignedIn() {
        notSignedInView.setVisibility(View.GONE);
        signedInView.setVisibility(View.VISIBLE);
        Member apc = memberManager.getActiveMember();
        if (apc != null) {
            String emailTxt = apc.getEmailAddress();
            if (emailTxt != null && emailTxt.length() > 0) {
                signedInEmail.setText(getResources().getString(R.string.settings_sync_signed_in) + " " + emailTxt);
            } else {
                Log.w("User entered signedIn state in SyncActivity but no valid e-mail address entered. This cannot happen!");
            }
        } else {
            Log.w("User entered signedIn state in SyncActivity but no active member was found. This cannot happen!");
        }
    }

    private boolean validateUserInput() {
        final String email = getTrimmedInputEmail();
        final String password = getTrimmedInputPassword();
        int passwordLength = password.length();
        return passwordLength > 0 && (email.length() > 4 ? ValidationUtils.isEmailAddress(email) : false);
    }


    /**
     * Registration has two steps: the disclaimer is shown first, and onActivityResult starts the
     * account screen only when the user agreed.
     */
    private void startRegisterActivity() {
        Log.i("startRegisterActivity");
        // First show the disclaimer, then start activity for data input
        Intent intent = new Intent(getBaseContext(), SyncNewAccountDisclaimerActivity.class);
        startActivityForResult(intent, SHOW_DISCLAIMER);
    }

    private void disableUserInput() {
        emailInput.setEnabled(false);
        passwordInput.setEnabled(false);
        loginButton.setEnabled(false);
        registerButton.setEnabled(false);
        passwordReminderView.setEnabled(false);
    }

    /**
     * The login button is re-validated rather than simply enabled, so it stays off while the
     * fields are invalid.
     */
    private void enableUserInput() {
        emailInput.setEnabled(true);
        passwordInput.setEnabled(true);
        loginButton.setEnabled(validateUserInput());
        registerButton.setEnabled(true);
        passwordReminderView.setEnabled(true);
    }

    private String getTrimmedInputEmail() {
        return emailInput.getText().toString().trim();
    }

    private String getTrimmedInputPassword() {
        return passwordInput.getText().toString().trim();
    }


    /**
     * The flag is set before the async call so that memberSignedIn accepts the result, and
     * oldMember is captured before the login replaces the active member; the credentials sent are
     * the trimmed field values.
     */
    private void login() {
        Log.i("Login");
        loggingIn = true;
        disableUserInput();
        if (progressDialog != null)
            progressDialog.dismiss();
        progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.settings_sync_login_progress));
        oldMember = memberManager.getActiveMember();
        memberManager.asyncLoginWithExistingMember(getTrimmedInputEmail(), getTrimmedInputPassword());
        // Drops the network cache entry under this key so data cached for the previous member is
        // fetched again.
        NetworkCacheImpl.getInstance().clearCache("bonus-timeout");
    }

    /**
     * Asks whether to keep local data: the positive button logs out keeping the shopping list, the
     * negative one clears it; the message depends on whether synchronization is enabled. Both
     * fields are cleared as soon as the dialog is shown, whatever the user picks.
     */
    private void logout() {
        Log.i("User logout");
        new AlertDialog.Builder(this)
                .setTitle(R.string.settings_sync_logout_confirm)
                .setMessage(prefs.isSynchronizationEnabled() ? R.string.settings_sync_logout_confirm_text_sync : R.string.settings_sync_logout_confirm_text_no_sync)
                .setPositiveButton(R.string.settings_sync_logout_confirm_save_data, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        doLogout(true);
                    }
                })
                .setNegativeButton(R.string.settings_sync_logout_confirm_discard_data, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        doLogout(false);

                    }
                }).show();
        emailInput.setText("");
        passwordInput.setText("");
    }

    /**
     * Sets the flag first so a recreation during logout shows this dialog again; the dialog is
     * indeterminate and cancelable.
     */
    private void showLoggingOutDialog() {
        loggingOut = true;
        if (progressDialog != null)
            progressDialog.dismiss();
        progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.settings_sync_logout_progress), true, true);
    }

    /**
     * Ends a logout: dismisses the dialog, clears the flag and fields, shows the login form with
     * input enabled, and drops the same cache entry as login.
     */
    private void finishedLoggingOut() {
        if (progressDialog != null)
            progressDialog.dismiss();
        progressDialog = null;
        loggingOut = false;
        emailInput.setText("");
        passwordInput.setText("");
        initNotSignedIn();
        enableUserInput();
        NetworkCacheImpl.getInstance().clearCache("bonus-timeout");
    }

    /**
     * Runs on the calling thread, so the progress dialog is shown and dismissed within this one
     * call. The old member is marked signed out and removed as active and stored member, and both
     * synchronization preferences are turned off before a new member is created.
     */
    private void doLogout(boolean saveShoppingList) {
        showLoggingOutDialog();

        Member activeMember = memberManager.getActiveMember();
        if (activeMember != null) {
            activeMember.setSignedIn(false);
        }
        memberManager.setActiveMember(null);
        prefs.storeMember(null);
        prefs.setSynchronization(false);
        prefs.setRecipesSynchronization(false);
        Member m = memberManager.createMember();
        // When createMember returns null the active member stays null and no member is stored.
        if (m != null) {
            // Creating new member or getting session member succeeded so use it as active member again
            memberManager.setActiveMember(m);
            prefs.storeMember(m);
            prefs.storeAnonymousMember(null);
        }
        // The bonus card is removed whether or not a new member was created; the shopping list is
        // cleared only when the user chose to discard data.
        memberManager.removeLoyaltyCard(CardType.BONUS_CARD);
        if (!saveShoppingList) {
            shoppingListManager.clearShoppingList();
        }

        finishedLoggingOut();
    }


    /**
     * Passes the trimmed e-mail, which may be empty, so the reminder screen can prefill it.
     */
    private void sendPasswordReminder() {
        Log.i("Send password reminder");
        Intent intent = new Intent(getBaseContext(), SyncPasswordReminderActivity.class);
        intent.putExtra("prefilled-email", getTrimmedInputEmail());
        startActivity(intent);
    }

    /**
     * Results for NEW_ACCOUNT and any other request code are handled only by super.
     */
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The disclaimer returns USER_AGREED to continue registering; any other result ends the
        // flow.
        if (requestCode == SHOW_DISCLAIMER && resultCode == SyncNewAccountDisclaimerActivity.USER_AGREED) {
            // Start activity to create a member
            Intent intent = new Intent(getBaseContext(), NewAHAccountActivity.class);
            startActivityForResult(intent, NEW_ACCOUNT);
        }
    }

    /**
     * Empty listener callbacks; this screen reacts only to sign-in, merge and card results.
     */
    public void accountMemberCreated(final Object sender, final Member member) {
    }

    public void failedToCreateAccountMember(final Object sender, final Exception e) {
    }


    public void failedToSendPasswordReminder(final Object sender, final String email) {
    }


    /**
     * Ends a failed login: the dialog is dismissed, the login flag and captured member are reset,
     * and an alert is shown for the failure before input is enabled again.
     */
    public void memberFailedToSignIn(final Object sender, final Exception exception) {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        loggingIn = false;
        oldMember = null;
        // Unconfirmed e-mail, bad credentials and invalid server response each get their own
        // texts; any other exception, and a null one, get the invalid response texts and are
        // logged. The OK buttons only close the alert.
        if (exception != null) {
            if (exception instanceof EmailNotConfirmedException) {
                new AlertDialog.Builder(this)
                        .setTitle(R.string.settings_sync_unconfirmed_account)
                        .setMessage(R.string.settings_sync_unconfirmed_account_text)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        }).show();
            } else if (exception instanceof BadCredentialsException) {
                new AlertDialog.Builder(this)
                        .setTitle(R.string.settings_sync_bad_credentials)
                        .setMessage(R.string.settings_sync_bad_credentials_text)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        }).show();
            } else if (exception instanceof InvalidServerResponseException) {
                new AlertDialog.Builder(this)
                        .setTitle(R.string.settings_sync_invalid_reponse)
                        .setMessage(R.string.settings_sync_invalid_reponse_text)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        }).show();
            } else {
                Log.e("Unexpected error:" + exception.getMessage());
                exception.printStackTrace();
                new AlertDialog.Builder(this)
                        .setTitle(R.string.settings_sync_invalid_reponse)
                        .setMessage(R.string.settings_sync_invalid_reponse_text)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        }).show();
            }
        } else {
            Log.e("Received memberFailedToSignIn with null as the exception argument.");
            new AlertDialog.Builder(this)
                    .setTitle(R.string.settings_sync_invalid_reponse)
                    .setMessage(R.string.settings_sync_invalid_reponse_text)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    }).show();
        }
        enableUserInput();
    }

    /**
     * Acts only while a login from this screen is pending: stores the previous member as anonymous
     * and the new one as active, resets card state and starts the merge. The progress dialog stays
     * up until a merge or card callback finishes the flow.
     */
    public void memberSignedIn(final Object sender, final Member member) {
        if (loggingIn) {
            prefs.storeAnonymousMember(oldMember);
            prefs.storeMember(member);
            memberManager.setActiveMember(member);
            loggingIn = false;
            localSeldenex = null;
            serverSeldenex = null;
            loadingLocalSeldenex = false;
            loadingServerSeldenex = false;
            memberManager.asyncMergeAccount(member, oldMember);
        } else {
            Log.w("memberSignedIn but we are not expecting login state");
        }
    }


    public void passwordReminderSent(final Object sender, final String email) {
    }

    /**
     * Records whether the account has a saved bonus card: a non-null number marks it saved, null
     * marks it not saved; in both cases the login flow then finishes.
     */
    @Override
    public synchronized void receivedLoyaltyCardNumber(final Object sender, final Member member, final CardType cardType, final String cardNumber) {
        if(cardNumber != null) {
            prefs.setSavedLoyaltyCard(memberManager.getActiveMember(), CardType.BONUS_CARD, true);
        } else {
            prefs.setSavedLoyaltyCard(memberManager.getActiveMember(), CardType.BONUS_CARD, false);
        }
        finishedSavingSeldenex();
    }

    /**
     * Sets the flag first so a recreated screen shows this dialog again; it cannot be cancelled,
     * so the user must pick one of the two numbers shown on the buttons.
     */
    private void displayChooseSeldenex() {
        chooseSeldenex = true;
        new AlertDialog.Builder(this)
                .setTitle(R.string.settings_sync_bonuskaart)
                .setMessage(R.string.settings_sync_bonuskaart_text)
                .setPositiveButton("Dit toestel: " + localSeldenex, new DialogInterface.OnClickListener() {
                    // Choosing the local card removes the server card first;
                    // successfullyRemovedBonuskaart then re-runs the merge, and accountsMerged
                    // sees anonymousSeldenexSeleted and marks the card as saved.
                    @Override public void onClick(DialogInterface dialogInterface, int i) {
                        // savingSeldenex makes the card callbacks below act; without it the
                        // removal result would be ignored.
                        savingSeldenex = true;
                        anonymousSeldenexSeleted = true;
                        chooseSeldenex = false;
                        if (progressDialog != null)
                            progressDialog.dismiss();
                        progressDialog = ProgressDialog.show(SyncActivity.this, "", getResources().getString(R.string.settings_sync_login_progress));
                        memberManager.removeLoyaltyCard(CardType.BONUS_CARD);
                    }})
                .setNegativeButton("Mijn ah.nl: " + serverSeldenex, new DialogInterface.OnClickListener() {
                    // Keeping the account's card needs no server call: it is marked saved and the
                    // flow ends here.
                    @Override public void onClick(DialogInterface dialogInterface, int i) {
                        chooseSeldenex = false;
                        prefs.setSavedLoyaltyCard(memberManager.getActiveMember(), CardType.BONUS_CARD, true);
                        finishedSavingSeldenex();
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * A failed card save still ends the flow, so the progress dialog does not stay on screen.
     */
    @Override
    public void failedToSaveBonuskaart(Object sender, AppieError error) {
        if(savingSeldenex) {
            finishedSavingSeldenex();
        }
    }

    /**
     * After the device card was chosen and the account card removed, the flow is ended and the
     * merge started again with the same captured member; its accountsMerged then sees
     * anonymousSeldenexSeleted and calls finishedSavingSeldenex a second time.
     */
    @Override
    public void successfullyRemovedBonuskaart(Object sender) {
        if(savingSeldenex) {
            finishedSavingSeldenex();
            memberManager.asyncMergeAccount(memberManager.getActiveMember(), oldMember);
        }
    }

    @Override
    public void successfullySavedBonuskaartFromWizard(Object sender) {
        //Ignore, this does not apply here
    }

    /**
     * Ends the flow only when a save was started from this screen.
     */
    @Override
    public void successfullySavedBonuskaart(Object sender) {
        if(savingSeldenex) {
            finishedSavingSeldenex();
        }
    }

    /**
     * When the device card was chosen, the card is marked saved and the flow ends; otherwise
     * receivedLoyaltyCardNumber finishes the flow once the saved number arrives.
     */
    @Override
    public void accountsMerged(final Object sender, final String memberID, final String anonymousMemberID) {
        //Accounts merged in server
        Log.v("Accounts succesfully merged: memberID " + memberID + ", anonymousMemberID " + anonymousMemberID);
        if(anonymousSeldenexSeleted) {
            prefs.setSavedLoyaltyCard(memberManager.getActiveMember(), CardType.BONUS_CARD, true);
            anonymousSeldenexSeleted = false;
            finishedSavingSeldenex();
        } else {
            //Request the saved card number
            memberManager.asyncRequestSavedLoyaltyCardNumber(memberManager.getActiveMember(), CardType.BONUS_CARD);
        }
    }

    /**
     * A failed merge carries both card numbers in its error properties; the dialog is dismissed
     * before either path so the choice dialog is not shown over it.
     */
    @Override
    public void failedMergeAccounts(final Object sender, final String memberID, final String anonymousMemberID, AppieError error) {
        Log.w("Error ocurred in merge accounts: memberID " + memberID + ", anonymousMemberID " + anonymousMemberID);
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        // Missing keys yield null, which routes to finishedSavingSeldenex rather than the choice
        // dialog.
        serverSeldenex = (String) error.getProperties().get("member-bonus-card-number");
        localSeldenex = (String) error.getProperties().get("anonymous-member-bonus-card-number");

        // For example a server number and a device number both present lead to the choice dialog,
        // while only one present ends the flow with the server state unchanged.
        if(serverSeldenex != null && localSeldenex != null) {
            //The member has 2 bonuskaarten, choose one
            displayChooseSeldenex();
        } else {
            finishedSavingSeldenex();
        }
    }

    /**
     * Common end of a login: clears saving and card state and the fields, shows the signed-in
     * view, re-enables input and notifies the listener with the current active member.
     */
    private void finishedSavingSeldenex() {
        savingSeldenex = false;
        if (progressDialog != null)
            progressDialog.dismiss();
        progressDialog = null;
        localSeldenex = null;
        serverSeldenex = null;
        emailInput.setText("");
        passwordInput.setText("");
        initSignedIn();
        enableUserInput();
        // The keyboard may still be open from typing the credentials; the login button's window
        // token identifies the window to hide it from.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(loginButton.getWindowToken(), 0);
        if (onMemberLoginListener != null) {
            onMemberLoginListener.loginSuccess(memberManager.getActiveMember());
        }
    }

    /**
     * Holds one listener; each call replaces the previous one and null removes it.
     */
    public void setOnMemberLoginListener(OnMemberLoginListener onUserLoginListener) {
        this.onMemberLoginListener = onUserLoginListener;
    }

    /**
     * Screen name reported to analytics.
     */
    @Override
    protected String googleAnalyticsName() {
        return "sync";
    }
}
