/*
 * Runs a short sync setup flow: an intro view, then an embedded SyncActivity for member login, and
 * on a successful login it enables recipe synchronization and closes. The current step lives in
 * currentPage, which setPage updates and onSaveInstanceState stores so that onCreate can replay it
 * after recreation. The intro button moves to page 1, where getContentView embeds the login screen
 * and registers this activity as its login listener; loginSuccess then moves to page 2. The
 * fromSettings extra picks the exit: it either opens MyRecipesActivity or returns RESULT_SYNC to
 * the caller.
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
import com.eldevex.albertheijn.ui.activity.recipes.MyRecipesActivity;
import com.eldevex.albertheijn.ui.activity.settings.sync.OnMemberLoginListener;
import com.eldevex.albertheijn.ui.activity.settings.sync.SyncActivity;
import com.eldevex.albertheijn.util.AppiePreferences;

import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

public class RecipesSyncWizardActivity extends AbstractBaseActivityGroup implements OnMemberLoginListener {

    /**
     * Bundle key for currentPage, written in onSaveInstanceState and read back in onCreate.
     */
    public static final String SI_CURRENT_PAGE = "current_page";

    /**
     * Optional boolean intent extra; when true, page 2 starts MyRecipesActivity instead of setting
     * a result.
     */
    public static final String FROM_SETINGS = "from_settings";
    
    public static final int RESULT_SYNC = 1;
    
    public static final int RESULT_NONE = -1;
    
    @Inject
    private AppiePreferences appiePreferences;

    @InjectView(R.id.wizard_intro_container)
    private View wizardIntro;

    @InjectView(R.id.action_bar_title)
    private TextView actionBarTitle;

    @InjectView(R.id.wizard_container)
    private LinearLayout wizardContainer;

    @InjectView(R.id.wizard_intro_button)
    private Button introButton;

    @InjectExtra(value = FROM_SETINGS, optional = true)
    private boolean fromSettings = false;

    /**
     * Decor view of the embedded sync activity.
     */
    private View mLaunchedView;

    /**
     * 0 is the intro, 1 the embedded login and 2 the finished state; setPage acts only on 1 and 2.
     */
    private int currentPage = 0;

    /** {@inheritDoc} */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wizard_recipes_sync);

        final Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/hamburg.ttf");
        actionBarTitle.setTypeface(tf);
        actionBarTitle.setText(getString(R.string.settings_sync_title));

        // Replays the saved page: a saved 1 embeds the login screen again, a saved 2 sets the
        // preference and finishes again, and 0 leaves the layout as inflated.
        if (savedInstanceState != null) {
            setPage(savedInstanceState.getInt(SI_CURRENT_PAGE, 0));
        }

        introButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setPage(1);
            }
        });

    }

    /**
     * Starts or reuses the embedded SyncActivity under a fixed id, with its headers hidden, and
     * returns its decor view for the caller to add; the view is null when no window comes back.
     */
    public View getContentView() {
        final LocalActivityManager lam = getLocalActivityManager();
        final Intent intent = new Intent(getBaseContext(), SyncActivity.class);
        intent.putExtra("showHeaders", false);
        intent.putExtra("title", getString(R.string.settings_sync_title));
        final Window w = lam.startActivity("testWizard", intent);
        final SyncActivity act = (SyncActivity) lam.getActivity("testWizard");
        // This registration routes a successful login to loginSuccess and so to page 2.
        act.setOnMemberLoginListener(this);

        View newLaunchedView = w != null ? w.getDecorView() : null;
        // Detaches a previous decor view that is being replaced, so the container does not hold
        // two copies of the login screen.
        if (mLaunchedView != newLaunchedView && mLaunchedView != null && mLaunchedView.getParent() != null) {
            wizardContainer.removeView(mLaunchedView);
        }
        mLaunchedView = newLaunchedView;
        if (mLaunchedView != null) {
            mLaunchedView.setVisibility(View.VISIBLE);
            // Lets the embedded screen take focus in touch mode, while its children get the first
            // chance at focus.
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
        currentPage = page;
        if (page == 1) {
            wizardIntro.setVisibility(View.GONE);
            wizardContainer.setVisibility(View.VISIBLE);
            wizardContainer.addView(getContentView());
        } else if (page == 2) {
            // Stored before either exit branch, so the recipe sync choice holds whichever way the
            // wizard closes.
            appiePreferences.setRecipesSynchronization(true);
            if (fromSettings) {
                Intent intent = new Intent(getBaseContext(), MyRecipesActivity.class);
                intent.putExtra("recipes_sync_at_startup", true);
                startActivity(intent);
            } else {
                setResult(RESULT_SYNC);
            }
            finish();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that onCreate can restore the step after the activity is recreated.
        outState.putInt(SI_CURRENT_PAGE, currentPage);
    }

}
