/*
 * Shows two settings rows: one describing the account, which opens SyncActivity when tapped, and a
 * checkbox for the saved bonus card. The text and checkbox state of both rows are rebuilt from
 * MemberManager and AppiePreferences in onResume, so changes made on other screens show up on
 * return. Ticking the card checkbox opens the card entry wizard. Unticking it asks SettingsManager
 * to reset the card and shows the progress bar. The activity listens for card callbacks through
 * NotificationCenter, registering in init and unregistering in onDestroy, and each save or remove
 * callback lowers requestCount until the bar hides.
 */
package com.eldevex.albertheijn.ui.activity.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.inject.Inject;
import com.eldevex.albertheijn.R;
import com.eldevex.albertheijn.data.domain.member.CardType;
import com.eldevex.albertheijn.data.manager.MemberManager;
import com.eldevex.albertheijn.data.manager.SettingsManager;
import com.eldevex.albertheijn.listener.BonuskaartSaveListener;
import com.eldevex.albertheijn.network.result.AppieError;
import com.eldevex.albertheijn.notification.NotificationCenter;
import com.eldevex.albertheijn.ui.activity.AbstractBaseActivity;
import com.eldevex.albertheijn.ui.activity.settings.sync.SyncActivity;
import com.eldevex.albertheijn.util.AppiePreferences;
import com.eldevex.albertheijn.util.ConnectionUtil;

import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

/**
 * Activity for Personal settings. These are Synchronization en seldenex.
 */
public class SettingsPersonalActivity extends AbstractBaseActivity implements BonuskaartSaveListener {

    /**
     * Extra key for the action bar title; the injected title field is declared non-optional, so
     * callers must put a string under this key.
     */
    public static final String SETTINGS_PERSONAL_TITLE = "title";

    @Inject
    private AppiePreferences appiePreferences;

    @InjectView(R.id.action_bar_title)
    private TextView actionBarTitle;

    @InjectView(R.id.action_bar_progressbar)
    private ProgressBar actionProgressBar;

    @InjectView(R.id.sync)
    private View sync;

    @InjectView(R.id.seldenex)
    private View seldenex;

    @InjectExtra(value = SETTINGS_PERSONAL_TITLE, optional = false)
    private String title;

    @Inject
    private SettingsManager settingsManager;

    @Inject
    private MemberManager memberManager;

    /**
     * Number of card removals started on this screen whose callback has not yet arrived; the
     * progress bar stays visible while it is above zero.
     */
    private int requestCount = 0;
    /**
     * Set just before this screen resets the card, so the confirmation dialog in
     * successfullyRemovedBonuskaart appears only for removals started here.
     */
    private boolean deletingSeldenex = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        // Any returning result, whatever its code, re-runs init, which registers for notifications
        // again and re-binds both click listeners; onResume then refreshes the rows.
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume so that changes made in SyncActivity or the card wizard show
        // when the user comes back.
        setMijnAHState();
        setSeldenexState();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initGUI();
        init();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the observer added in init so that card callbacks stop reaching this
        // activity once it is destroyed.
        NotificationCenter.defaultCenter().removeObserver(this);
        super.onDestroy();
    }

    private void setMijnAHState() {
        String myAhProfileString;
        // A missing active member and a signed-out one both fall back to the generic description;
        // only a signed-in member gets the formatted text with their email address.
        if (memberManager.getActiveMember() != null) {
            if (memberManager.getActiveMember().isSignedIn()) {
                myAhProfileString = String.format(getString(R.string.settings_row_my_ah_description_logged),
                        memberManager.getActiveMember().getEmailAddress());
            }
            else {
                myAhProfileString = getString(R.string.settings_row_my_ah_description);
            }
        }
        else {
            myAhProfileString = getString(R.string.settings_row_my_ah_description);
        }
        setText(sync, getString(R.string.settings_row_my_ah_title), myAhProfileString);

    }

    private void setSeldenexState() {

        int seldenexSaved = R.string.settings_personal_bonus_unsaved;
        boolean hasSavedLoyaltyCard;
        // The checkbox and description follow the stored preference for the active member's bonus
        // card, not the state the user's click left on the checkbox.
        if (appiePreferences.hasSavedLoyaltyCard(memberManager.getActiveMember(), CardType.BONUS_CARD)) {
            hasSavedLoyaltyCard = true;
            seldenexSaved = R.string.settings_personal_bonus_saved;
        } else {
            hasSavedLoyaltyCard = false;
        }
        // setCheck forces the checkbox to match the stored state, which undoes the user's toggle
        // when the stored state differs.
        setCheck(seldenex, R.string.settings_row_bonus_card_title, seldenexSaved, hasSavedLoyaltyCard);

    }

    protected void initGUI() {
        setContentView(R.layout.settings_personal);
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/hamburg.ttf"); // use
        // from
        // asset
        // dir
        actionBarTitle.setTypeface(tf);
        actionBarTitle.setText(title);
    }

    protected void init() {

        NotificationCenter.defaultCenter().registerForBonuskaartNotification(this);

        sync.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getBaseContext(), SyncActivity.class);
                intent.putExtra("title", getString(R.string.settings_row_personal_title));
                startActivity(intent);
            }
        });

        // The checkbox has already toggled by the time onClick runs, so isChecked gives the state
        // the user asked for.
        final CheckBox cbSeldenex = (CheckBox) seldenex.findViewById(R.id.check);
        cbSeldenex.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Offline, nothing is changed; pressing OK re-reads the stored state, which puts
                // the toggled checkbox back.
                if (!ConnectionUtil.isConnectedOrConnecting(getBaseContext())) {
                    new AlertDialog.Builder(SettingsPersonalActivity.this)
                            .setTitle(getResources().getString(R.string.no_connection_error_title))
                            .setMessage(getResources().getString(R.string.no_connection_error_text))
                            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    setSeldenexState();
                                }
                            }).show();
                    return;
                }

                // Ticking only opens the entry wizard; when the user returns, onResume corrects
                // the checkbox from preferences, whether or not a card was saved.
                if (cbSeldenex.isChecked()) {
                    Intent intent = new Intent(getBaseContext(), LoyaltyCardBonusEntryActivity.class);
                    intent.putExtra("Title", getString(R.string.wizard_bonus_intro_title));
                    intent.putExtra("fromSettings", true);
                    startActivity(intent);
                } else {
                    // The counter and the flag are set before the reset call, so any removal
                    // callback sees them; setSeldenexState then shows the stored state at once,
                    // without waiting for that callback.
                    actionProgressBar.setVisibility(View.VISIBLE);
                    requestCount++;
                    deletingSeldenex = true;
                    settingsManager.resetLoyaltyCard(CardType.BONUS_CARD);
                    setSeldenexState();
                }

            }
        });
    }

    private void setText(View parent, int titleResId, int descriptionResId) {
        String title = null;
        String description = null;
        // -1 means "leave this text unchanged": a null string is passed on, and the String
        // overload skips it.
        if (titleResId != -1) {
            title = getResources().getString(titleResId);
        }
        if (descriptionResId != -1) {
            description = getResources().getString(descriptionResId);
        }
        setText(parent, title, description);
    }

    private void setText(View parent, String title, String description) {
        TextView tvTitle = (TextView) parent.findViewById(R.id.title);
        TextView tvDescription = (TextView) parent.findViewById(R.id.description);
        // A row layout without a title or description view, or a null string, leaves that view as
        // it is.
        if (tvTitle != null && title != null) {
            tvTitle.setText(title);
        }
        if (tvDescription != null && description != null) {
            tvDescription.setText(description);
        }

    }

    private void setCheck(View parent, int titleResId, int descriptionResId, boolean checked) {
        // Assumes the row contains a view with id check; its checked state is set before the
        // texts.
        CheckBox cbCheck = (CheckBox) parent.findViewById(R.id.check);
        cbCheck.setChecked(checked);
        setText(parent, titleResId, descriptionResId);
    }

    /**
     * Each finished request lowers the count; the progress bar hides only when it reaches zero. A
     * callback for a save started in the wizard also arrives here, so the count is only lowered
     * while it is above zero.
     */
    private synchronized void requestFinished() {
        if (requestCount > 0) {
            requestCount--;
        }
        if (requestCount == 0) {
            actionProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void successfullySavedBonuskaart(Object sender) {
        requestFinished();
    }

    @Override
    public void failedToSaveBonuskaart(Object sender, AppieError error) {
        // A failed save lowers the count just as a success does, so the progress bar still hides.
        requestFinished();
    }

    @Override
    public void successfullyRemovedBonuskaart(Object sender) {
        requestFinished();
        // The dialog appears only for a removal this screen started; the flag is cleared first, so
        // a second remove callback shows no dialog.
        if (deletingSeldenex) {
            deletingSeldenex = false;
            new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.dialog_reset_bonus_card_title))
                    .setMessage(getResources().getString(R.string.dialog_reset_bonus_card_message))
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // do nothing
                        }
                    })
                    .show();
        }
    }

    @Override
    public void successfullySavedBonuskaartFromWizard(Object sender) {
        // Saves from the wizard change neither requestCount nor the progress bar.
        return;
    }

    @Override
    protected String googleAnalyticsName() {
        return "settings_personal";
    }
}
