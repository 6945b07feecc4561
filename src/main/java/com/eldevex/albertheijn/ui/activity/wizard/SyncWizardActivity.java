/*
 * Runs a three-step sync setup flow: an intro view, an embedded SyncActivity for member login, and
 * an outro view with a sync button. currentPage records the step: setPage switches the visible
 * containers, onSaveInstanceState stores the value and onCreate replays it after recreation. The
 * intro button goes to page 1, where getContentView embeds the login screen and registers this
 * activity as its login listener. loginSuccess goes to page 2, which enables synchronization,
 * shows the outro and removes the embedded view. The activity stays open until the user presses
 * the sync button, which either opens MyListActivity or returns RESULT_SYNC, depending on the
 * fromSettings extra.
 */
package com.eldevex.albertheijn.ui.activity.wizard;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.eldevex.albertheijn.R;
import com.eldevex.albertheijn.data.domain.member.Member;
import com.eldevex.albertheijn.ui.activity.AbstractBaseActivityGroup;
import com.eldevex.albertheijn.ui.activity.mylist.MyListActivity;
import com.eldevex.albertheijn.ui.activity.settings.sync.OnMemberLoginListener;
import com.eldevex.albertheijn.ui.activity.settings.sync.SyncActivity;
import com.eldevex.albertheijn.util.AppiePreferences;

import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

public class SyncWizardActivity extends AbstractBaseActivityGroup implements OnMemberLoginListener {

    public static final String SI_CURRENT_PAGE = "current_page";

    /**
     * Optional boolean extra; when true, the sync button opens MyListActivity rather than setting
     * a result.
     */
    public static final String FROM_SETINGS = "from_settings";
    
    public static final int RESULT_SYNC = 1;
    
    public static final int RESULT_NONE = -1;
    
    @Inject
    private AppiePreferences appiePreferences;

    @InjectView(R.id.wizard_intro_container)
    private View wizardIntro;

    @InjectView(R.id.wizard_outro_container)
    private View wizardOutro;

    @InjectView(R.id.action_bar_title)
    private TextView actionBarTitle;

    @InjectView(R.id.wizard_container)
    private LinearLayout wizardContainer;

    @InjectView(R.id.wizard_intro_button)
    private Button introButton;

    @InjectView(R.id.wizard_sync_button)
    private Button wizardSyncButton;

    @InjectExtra(value = FROM_SETINGS, optional = true)
    private boolean fromSettings = false;

    /**
     * Decor view of the embedded sync activity.
     */
    private View mLaunchedView;

    /**
     * 0 is the intro, 1 the login and 2 the outro; setPage acts only on 1 and 2.
     */
    private int currentPage = 0;

    /** {@inheritDoc} */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wizard_sync);

        final Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/hamburg.ttf");
        actionBarTitle.setTypeface(tf);
        actionBarTitle.setText(getString(R.string.settings_sync_title));

        // Replays the saved page, so a saved 1 embeds the login screen again and a saved 2 shows
        // the outro and sets the preference again.
        if (savedInstanceState != null) {
            setPage(savedInstanceState.getInt(SI_CURRENT_PAGE, 0));
        }

        introButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setPage(1);
            }
        });

        // The user reaches this button through the outro shown on page 2; both branches end in
        // finish.
        wizardSyncButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (fromSettings) {
                    Intent intent = new Intent(getBaseContext(), MyListActivity.class);
                    intent.putExtra("mylist_sync_at_startup", true);
                    startActivity(intent);
                    finish();
                } else {
                    setResult(RESULT_SYNC);
                }
                finish();
            }
        });

    }

    /**
     * Starts or reuses the embedded SyncActivity under a fixed id, with its headers hidden, and
     * returns its decor view for setPage to add; the view is null when no window comes back.
     */
    public View getContentView() {
        final LocalActivityManager lam = getLocalActivityManager();
        final Intent intent = new Intent(getBaseContext(), SyncActivity.class);
        intent.putExtra("showHeaders", false);
        intent.putExtra("title", getString(R.string.settings_sync_title));
        final Window w = lam.startActivity("testWizard", intent);
        final SyncActivity act = (SyncActivity) lam.getActivity("testWizard");
        // This registration routes a successful login to loginSuccess and so to the outro on page
        // 2.
        act.setOnMemberLoginListener(this);

        View newLaunchedView = w != null ? w.getDecorView() : null;
        // Detaches a previous decor view that is being replaced, so the container never shows the
        // login screen twice.
        if (mLaunchedView != newLaunchedView && mLaunchedView != null && mLaunchedView.getParent() != null) {
            wizardContainer.removeView(mLaunchedView);
        }
        mLaunchedView = newLaunchedView;
        if (mLaunchedView != null) {
            // Makes the embedded screen visible and focusable in touch mode, letting its children
            // take focus first.
            mLaunchedView.setVisibility(View.VISIBLE);
            mLaunchedView.setFocusableInTouchMode(true);
            ((ViewGroup) mLaunchedView).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        }

        return mLaunchedView;
    }

    @Override
    public void loginSuccess(Member member) {
        setPage(2);
    }

    private void setPage(int page) {
        // Recorded before the switch, so onSaveInstanceState stores the step even when the value
        // is 0 and nothing else changes.
        currentPage = page;
        if (page == 1) {
            wizardIntro.setVisibility(View.GONE);
            wizardContainer.setVisibility(View.VISIBLE);
            wizardOutro.setVisibility(View.GONE);
            wizardContainer.addView(getContentView());
        } else if (page == 2) {
            // Set as soon as the login succeeds, before the user presses the sync button.
            appiePreferences.setSynchronization(true);
            wizardIntro.setVisibility(View.GONE);
            wizardContainer.setVisibility(View.VISIBLE);
            wizardOutro.setVisibility(View.VISIBLE);
            // Takes the login screen out of the container now that the outro replaces it; the null
            // check covers a view that was never embedded.
            if (mLaunchedView != null) {
                wizardContainer.removeView(mLaunchedView);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that onCreate can restore the step after the activity is recreated.
        outState.putInt(SI_CURRENT_PAGE, currentPage);
    }

}
