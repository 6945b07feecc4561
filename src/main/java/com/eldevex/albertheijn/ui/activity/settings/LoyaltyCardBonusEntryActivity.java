/*
 * Lets the user type or scan a 13-character bonus card number, confirm it, and save it
 * asynchronously through MemberManager for the active member. The outcome comes back through the
 * BonuskaartSaveListener callbacks, which the activity registers for with NotificationCenter in
 * init and removes in onDestroy. A save in progress is tracked by the saving flag, which survives
 * recreation through the instance state so init can show the progress dialog again without sending
 * twice. Cancelling that dialog, or pressing back while idle, finishes with RESULT_OK. A success
 * finishes with LOYALTY_CARD_SAVED, and having no connection at start finishes with
 * LOYALTY_CARD_ERROR.
 */
package com.eldevex.albertheijn.ui.activity.settings;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.eldevex.albertheijn.R;
import com.eldevex.albertheijn.data.domain.member.CardType;
import com.eldevex.albertheijn.data.manager.MemberManager;
import com.eldevex.albertheijn.listener.BonuskaartSaveListener;
import com.eldevex.albertheijn.network.result.AppieError;
import com.eldevex.albertheijn.notification.NotificationCenter;
import com.eldevex.albertheijn.ui.activity.AbstractBaseActivity;
import com.eldevex.albertheijn.ui.activity.scanner.ScannerActivity;
import com.eldevex.albertheijn.ui.component.MyEditText;
import com.eldevex.albertheijn.ui.component.listener.EditTextKeyListener;
import com.eldevex.albertheijn.util.ConnectionUtil;
import com.eldevex.albertheijn.util.ResultCode;
import com.eldevex.albertheijn.util.TrackerEventAction;
import com.eldevex.albertheijn.util.TrackerEventCategory;

import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

public class LoyaltyCardBonusEntryActivity extends AbstractBaseActivity implements BonuskaartSaveListener, DialogInterface.OnCancelListener {
    /**
     * Optional extra; when true, init swaps the save button's label for the settings variant.
     */
    public final static String SELDENEX_FROM_SETTINGS = "fromSettings";
    public final static String INTENT_SHOW_HEADERS = "showHeaders";
    /**
     * Request code for the scanner; results with any other request code make onActivityResult run
     * init again.
     */
    public final static int RC_SCANNER = 1;
    /**
     * Extra key under which the scanner activity returns the scanned number.
     */
    public static final String SELDENEX_NUMBER = "seldenexNumber";
    /**
     * Bundle key used by onSaveInstanceState and onCreate to carry the saving flag across
     * recreation.
     */
    private final static String SAVING_STATE = "saving";
    @Inject
    private MemberManager memberManager;
    @InjectView(R.id.loyalty_input_text)
    private MyEditText textInput;
    @InjectView(R.id.button_store_bonus_card_nr)
    private Button addButton;
    @InjectView(R.id.action_bar)
    private View actionBar;
    @InjectView(R.id.action_bar_title)
    private TextView actionBarTitle;
    @InjectExtra(optional = true, value = SELDENEX_FROM_SETTINGS)
    private boolean fromSettings;
    /**
     * Required extra; its value becomes the action bar title in init.
     */
    @InjectExtra(optional = false, value = "Title")
    private String title;

    /**
     * Created by storeSeldeNexNr or displaySavingState, and dismissed by storeRequestFinished or
     * onDestroy.
     */
    private ProgressDialog progressDialog;
    /**
     * True from storeSeldeNexNr until storeRequestFinished runs; while true, onKeyDown leaves the
     * back key to the superclass.
     */
    private boolean saving = false;

    @InjectView(R.id.scan_button)
    private ImageView openBarcodeScanner;

    /**
     * When set, a successful save is passed on to this listener instead of finishing the activity.
     */
    private BonuskaartSaveListener onBonuskaartSaveListener;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The scanner returns the number under SELDENEX_NUMBER; a cancelled scan leaves the
            // typed text untouched.
            case RC_SCANNER:
                if (resultCode == RESULT_OK) {
                    // put scanned barcode in text datasource
                    textInput.setText(data.getStringExtra(SELDENEX_NUMBER));
                }
                break;
            // Any other returning activity re-runs init, which sets the title again and
            // re-attaches the listeners.
            default:
                init();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.loyaltycard_bonus_enter);

        // Restoring the flag before init makes init show the saving UI instead of the keyboard.
        if (savedInstanceState != null) {
            saving = savedInstanceState.getBoolean(SAVING_STATE);
        }

        init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        // Back while idle finishes with RESULT_OK; during a save the key goes to the superclass
        // instead.
        if (!saving && keyCode == KeyEvent.KEYCODE_BACK) {
            cancelLoyaltyCardInput();
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        // Stops save callbacks reaching a destroyed activity, and dismisses a still-visible dialog
        // so its window is not left behind.
        NotificationCenter.defaultCenter().removeObserver(this);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    private void init() {
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/hamburg.ttf");
        actionBarTitle.setTypeface(tf);
        actionBarTitle.setText(title);

        // Defaults to true, so the action bar is hidden only when the caller explicitly passes
        // false.
        boolean showHeaders = getIntent().getBooleanExtra(INTENT_SHOW_HEADERS, true);
        if (!showHeaders) {
            actionBar.setVisibility(View.GONE);
        }

        // The result is set before the dialog appears, so finishing from its OK button reports
        // LOYALTY_CARD_ERROR.
        if (!ConnectionUtil.isConnectedOrConnecting(getBaseContext())) {
            setResult(ResultCode.LOYALTY_CARD_ERROR);
            new AlertDialog.Builder(LoyaltyCardBonusEntryActivity.this)
                    .setTitle(getResources().getString(R.string.no_connection_error_title))
                    .setMessage(getResources().getString(R.string.no_connection_error_text))
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            LoyaltyCardBonusEntryActivity.this.finish();
                        }
                    }).show();
        } else {
            // The Enter key in the field goes through the same validate-and-confirm path as the
            // button.
            textInput.setListener(new EditTextKeyListener() {
                @Override
                public void otherKeyPressed() {
                }

                @Override
                public void enterKeyPressed() {
                    handleSaveButtonClick();
                }
            });
            // Registers this activity to receive the save success and failure callbacks below.
            NotificationCenter.defaultCenter().registerForBonuskaartNotification(this);
            if (fromSettings) {
                addButton.setText(R.string.wizard_bonus_button_save_settings);
            }
            addButton.setEnabled(true);
            addButton.setClickable(true);
            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleSaveButtonClick();
                }
            });
            openBarcodeScanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(
                            INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(textInput.getWindowToken(), 0);

                    Intent intent = new Intent(getBaseContext(), ScannerActivity.class);
                    // The result comes back in onActivityResult under RC_SCANNER.
                    intent.putExtra("scanSeldenex", true);
                    startActivityForResult(intent, RC_SCANNER);
                }
            });

            // After recreation during a save, only the disabled inputs and the progress dialog are
            // restored; no request is sent again.
            if (saving) {
                // resuming state
                displaySavingState();
            } else {
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        INPUT_METHOD_SERVICE);
                imm.showSoftInput(textInput, 5);
                textInput.requestFocus();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(SAVING_STATE, saving);
    }

    private void handleSaveButtonClick() {
        // The confirmation dialog captures this Editable, so the text is read when OK is tapped.
        final Editable seldeNexNr = textInput.getText();
        if (validateSeldeNexNumber(seldeNexNr)) {
            // A valid number still needs confirmation; the save and the tracking event happen only
            // after OK.
            new AlertDialog.Builder(this)
                    .setMessage(getResources().getString(R.string.bonus_card_send_confirmation))
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Do nothing
                        }
                    }).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    storeSeldeNexNr(seldeNexNr);
                    getTrackerManager().trackEvent(TrackerEventCategory.CATEGORY_BONUS,
                            TrackerEventAction.BONUS_CARD_SCANNED, "", 1);
                }
            }).show();
        } else {
            new AlertDialog.Builder(this)
                    .setTitle(getResources().getString(R.string.warning))
                    .setMessage(
                            getResources().getString(R.string.bonus_card_validation_invalid))
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Do nothing
                        }
                    }).show();
        }
    }

    private boolean validateSeldeNexNumber(final Editable seldeNexNr) {
        // Only the length is checked: "1234567890123" passes, and so would 13 letters, while 12 or
        // 14 characters or null fail.
        return seldeNexNr != null && seldeNexNr.length() == 13;
    }

    /**
     * Same UI as storeSeldeNexNr, but without setting saving or sending a request; init uses it
     * when restoring.
     */
    private void displaySavingState() {
        addButton.setEnabled(false);
        textInput.setEnabled(false);
        // The dialog is cancelable with this activity as its cancel listener, so dismissing it
        // calls onCancel and finishes the activity.
        progressDialog = ProgressDialog.show(LoyaltyCardBonusEntryActivity.this, "",
                getResources().getString(R.string.saving_bonus_card_progress), false, true, this);
    }

    private void storeSeldeNexNr(final Editable seldeNexNr) {
        final CardType cardType = CardType.BONUS_CARD;
        // Set before the request so that a recreation in the meantime still shows the saving
        // state.
        saving = true;
        addButton.setEnabled(false);
        textInput.setEnabled(false);
        progressDialog = ProgressDialog.show(LoyaltyCardBonusEntryActivity.this, "",
                getResources().getString(R.string.saving_bonus_card_progress), false, true, this);

        // The connection is checked again right before sending, this time with the stricter
        // isConnected rather than init's isConnectedOrConnecting.
        if (ConnectionUtil.isConnected(getBaseContext())) {
            memberManager.asyncSaveLoyaltyCard(this.memberManager.getActiveMember(), cardType,
                    seldeNexNr.toString());
        } else {
            // Offline: the saving UI is undone first, so the user can retry after the dialog
            // without leaving the screen.
            storeRequestFinished();
            new AlertDialog.Builder(LoyaltyCardBonusEntryActivity.this)
                    .setTitle(getResources().getString(R.string.no_connection_error_title))
                    .setMessage(getResources().getString(R.string.no_connection_error_text))
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).show();
        }
    }

    /**
     * Reached only from a successful save when no listener has been set.
     */
    private void closeActivityWithStorageSuccess() {
        setResult(ResultCode.LOYALTY_CARD_SAVED);
        finish();
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // Cancelling the progress dialog leaves with RESULT_OK, the same result as backing out.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void failedToSaveBonuskaart(Object sender, AppieError error) {
        // Input is re-enabled before the error shows, so the user can correct the number and try
        // again.
        storeRequestFinished();
        new AlertDialog.Builder(LoyaltyCardBonusEntryActivity.this)
                .setTitle(
                        getResources().getString(R.string.no_connection_error_title_seldenex))
                .setMessage(
                        "SEC001".equals(error.getCode()) ? getResources().getString(
                                R.string.bad_credentials_text) : getResources().getString(
                                R.string.bonus_card_validation_invalid))
                .setPositiveButton(R.string.back, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Do nothing
                    }
                }).show();

    }

    /**
     * Removal events need no handling on this screen.
     */
    @Override
    public void successfullyRemovedBonuskaart(Object sender) {
        // nothing
    }

    /**
     * This activity is not the wizard, so its own wizard-save event is ignored.
     */
    @Override
    public void successfullySavedBonuskaartFromWizard(Object sender) {
        // nothing
    }

    private void cancelLoyaltyCardInput() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Shared cleanup for success, failure and offline; it needs progressDialog to exist, which
     * storeSeldeNexNr guarantees by creating it first.
     */
    private void storeRequestFinished() {
        saving = false;
        progressDialog.dismiss();
        addButton.setEnabled(true);
        textInput.setEnabled(true);
    }

    /**
     * The saving state is cleared before the result is routed.
     */
    @Override
    public void successfullySavedBonuskaart(Object sender) {
        storeRequestFinished();
        // For Wizard: notify the listener
        if (onBonuskaartSaveListener != null) {
            onBonuskaartSaveListener.successfullySavedBonuskaartFromWizard(this);
        } else {
            // Otherwise close the activity with a success result
            closeActivityWithStorageSuccess();
        }
    }

    /**
     * Lets a host such as a wizard receive success instead of having this activity close.
     */
    public void setOnBonuskaartSaveListener(BonuskaartSaveListener onBonuskaartSaveListener) {
        this.onBonuskaartSaveListener = onBonuskaartSaveListener;
    }

    @Override
    protected String googleAnalyticsName() {
        // Screen name used for analytics tracking.
        return "bonus_card_entry";
    }
}
