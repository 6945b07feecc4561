/*
 * Builds the main settings menu from included row layouts, each row holding title, description and
 * optionally check child views filled by the setText, setCheck and setCheckOneRow helpers. init
 * sets the static texts and attaches click listeners, and most of these open a sub-settings
 * activity with a "title" extra. onResume then refreshes the counter description and the sync
 * checkbox from AppiePreferences, so changes made on other screens show up on return. Turning sync
 * on depends on whether an active member exists and is signed in, and on fromList, which decides
 * whether a result is returned or the list is opened.
 */
package com.eldevex.albertheijn.ui.activity.settings;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.eldevex.albertheijn.R;
import com.eldevex.albertheijn.data.manager.MemberManager;
import com.eldevex.albertheijn.ui.activity.AbstractBaseActivity;
import com.eldevex.albertheijn.ui.activity.logging.SendLogsActivity;
import com.eldevex.albertheijn.ui.activity.mylist.MyListActivity;
import com.eldevex.albertheijn.ui.activity.settings.walkingroute.WalkingRouteActivity;
import com.eldevex.albertheijn.ui.activity.wizard.SyncWizardActivity;
import com.eldevex.albertheijn.util.AppiePreferences;
import com.eldevex.albertheijn.util.VersionHelper;

import roboguice.inject.InjectExtra;
import roboguice.inject.InjectResource;
import roboguice.inject.InjectView;

public class SettingsActivity extends AbstractBaseActivity {

    /**
     * Extra key; when true, enabling sync returns SyncWizardActivity.RESULT_SYNC to the caller
     * instead of starting MyListActivity.
     */
    public final static String SETTINGS_SYNC_FROM_LIST = "fromList";
    private View sendLoggingView = null;
    private View timeTravelView = null;

    @InjectResource(R.string.settingsTitle)
    private String title;
    @InjectResource(R.string.count_collective)
    private String countItemsCollective;
    @InjectResource(R.string.count_individually)
    private String countItemsIndividually;

    @InjectView(R.id.action_bar_title)
    private TextView actionBarTitle;
    @InjectView(R.id.settings_list)
    private LinearLayout settingItems;
    @InjectView(R.id.sync)
    private View sync;
    @InjectView(R.id.personal)
    private View personal;
    @InjectView(R.id.social)
    private View social;
    @InjectView(R.id.walking_route)
    private View walkingRoute;
    @InjectView(R.id.counter)
    private View counter;
    @InjectView(R.id.note_count)
    private View noteCount;
    @InjectView(R.id.other)
    private View other;
    @InjectView(R.id.about_appie)
    private View aboutAppie;

    @InjectExtra(optional = true, value = SETTINGS_SYNC_FROM_LIST)
    private boolean fromList = false;

    @Inject
    private MemberManager memberManager;

    @Inject
    private AppiePreferences appiePreferences;

    /**
     * Every returning activity, whatever its codes, triggers a rebuild of the rows and listeners
     * through init.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent intent) {
        init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.settings);

        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Done in onResume so that a choice made in CounterActivity is visible on return.
        if (appiePreferences.isCountShoppingListItemsIndividually()) {
            setText(counter, getResources().getString(R.string.settings_row_counter_title),
                    countItemsIndividually);
        } else {
            setText(counter, getResources().getString(R.string.settings_row_counter_title),
                    countItemsCollective);
        }

        // The sync checkbox is reset from the stored preference on every resume, for example after
        // the sync wizard.
        setCheckOneRow(sync, R.string.settings_sync_title,
                appiePreferences.isSynchronizationEnabled());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    private void init() {
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/hamburg.ttf");
        actionBarTitle.setTypeface(tf);
        actionBarTitle.setText(title);

        VersionHelper.AppieVersionInfo info = VersionHelper.getAppVersionInfo(getApplication());
        String extendedVersionName = "";

        // Make list items
        setText(personal, R.string.settings_row_personal_title,
                R.string.settings_row_personal_description);
        setText(social, R.string.settings_row_social_title,
                R.string.settings_row_social_description);
        setText(walkingRoute, R.string.settings_row_walking_route_title,
                R.string.settings_row_walking_route_description);
        // Placeholder description; onResume runs after onCreate and replaces it with the stored
        // counting mode.
        setText(counter, getResources().getString(R.string.settings_row_counter_title), "Undefined");
        // The notes checkbox starts from the stored preference.
        setCheck(noteCount, R.string.settings_row_note_count_title,
                R.string.settings_row_note_count_description, appiePreferences.isCountNotes());
        setText(aboutAppie, getResources().getString(R.string.settings_row_about_appie_title),
                "Versie " + info.getVersionName() + extendedVersionName);
        setText(other, R.string.settings_row_other_title, R.string.settings_row_other_description);

        if (sendLoggingView != null) {
            setText(sendLoggingView, "Logging", "Stuur logs naar developer");
            sendLoggingView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(getBaseContext(), SendLogsActivity.class);
                    startActivity(intent);
                }
            });
        }

        // onClick sees the checkbox state after the toggle has been applied.
        final CheckBox cbSync = (CheckBox) sync.findViewById(R.id.check);
        cbSync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ticking has three outcomes. With no active member the box is unticked and
                // nothing is stored. With a member who is not signed in, the sync wizard opens and
                // the preference is left unchanged. With a signed-in member, sync is enabled and
                // this screen finishes.
                if (cbSync.isChecked()) {
                    if (memberManager.getActiveMember() != null) {
                        if (memberManager.getActiveMember().isSignedIn()) {
                            appiePreferences.setSynchronization(true);
                            // From the list, the caller receives RESULT_SYNC; otherwise the list
                            // is opened with a request to sync at startup.
                            if (fromList) {
                                setResult(SyncWizardActivity.RESULT_SYNC);
                            } else {
                                Intent intent = new Intent(getBaseContext(),
                                        MyListActivity.class);
                                intent.putExtra("mylist_sync_at_startup", true);
                                startActivity(intent);
                            }
                            finish();
                        } else {
                            Intent intent = new Intent(getBaseContext(),
                                    SyncWizardActivity.class);
                            intent.putExtra("from_settings", true);
                            startActivity(intent);
                        }
                    } else {
                        cbSync.setChecked(false);
                    }
                } else {
                    // Unticking disables sync straight away, with no member checks.
                    appiePreferences.setSynchronization(false);
                }
            }
        });

        personal.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getBaseContext(), SettingsPersonalActivity.class);
                // Each sub-screen receives its heading through the "title" extra.
                intent.putExtra("title",
                        getString(R.string.settings_row_personal_title));
                startActivity(intent);
            }
        });

        social.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getBaseContext(), SettingsSocialActivity.class);
                intent.putExtra("title",
                        getResources().getString(R.string.settings_row_social_title));
                startActivity(intent);
            }
        });

        walkingRoute.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getBaseContext(),
                        WalkingRouteActivity.class);
                intent.putExtra("title",
                        getResources().getString(R.string.settings_row_walking_route_title));
                startActivity(intent);
            }
        });

        // The about screen gets no title extra.
        aboutAppie.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getBaseContext(),
                        AboutAppieActivity.class);
                startActivity(intent);
            }
        });

        CheckBox cbCountNotes = (CheckBox) noteCount.findViewById(R.id.check);
        // Every toggle is written to preferences at once.
        cbCountNotes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                appiePreferences.setCountNotes(isChecked);

            }
        });

        other.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getBaseContext(), DefaultSettingsActivity.class);
                intent.putExtra("title",
                        getResources().getString(R.string.settings_default_title));
                startActivity(intent);
            }
        });

        counter.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getBaseContext(), CounterActivity.class);
                intent.putExtra("title",
                        getResources().getString(R.string.settings_row_counter_title));
                startActivity(intent);
            }
        });
    }

    /**
     * -1 skips a field: setText(row, id, -1) sets only the title.
     */
    private void setText(View parent, int title, int description) {
        String t = title != -1 ? getResources().getString(title) : null;
        String d = description != -1 ? getResources().getString(description) : null;

        setText(parent, t, d);
    }

    /**
     * A missing child view or a null string is skipped, so rows without a description view still
     * work.
     */
    private void setText(View parent, String title, String description) {
        TextView tvTitle = (TextView) parent.findViewById(R.id.title);
        TextView tvDescription = (TextView) parent.findViewById(R.id.description);

        if (tvTitle != null && title != null) {
            tvTitle.setText(title);
        }

        if (tvDescription != null && description != null) {
            tvDescription.setText(description);
        }
    }

    /**
     * The row must contain a view with the id check; the check state is set before the texts.
     */
    private void setCheck(View parent, int title, int description, boolean checked) {
        CheckBox cbCheck = (CheckBox) parent.findViewById(R.id.check);
        cbCheck.setChecked(checked);

        setText(parent, title, description);
    }

    /**
     * For rows that show only a title, such as sync.
     */
    private void setCheckOneRow(View parent, int title, boolean checked) {
        CheckBox cbCheck = (CheckBox) parent.findViewById(R.id.check);
        cbCheck.setChecked(checked);

        setTextOneRow(parent, getResources().getString(title));
    }

    private void setTextOneRow(View parent, String title) {
        TextView tvTitle = (TextView) parent.findViewById(R.id.title);

        if (tvTitle != null && title != null) {
            tvTitle.setText(title);
        }
    }

    @Override
    protected String googleAnalyticsName() {
        // Screen name used for analytics tracking.
        return "settings";
    }
}
