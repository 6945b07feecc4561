/*
 * Builds a settings screen in code that holds one check box bound to the "count shopping list
 * items individually" preference. The box starts from the stored value, and each toggle writes the
 * new value straight back, so there is no separate save step.
 */
package com.eldevex.albertheijn.ui.activity.settings;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.eldevex.albertheijn.ui.activity.AbstractBaseActivity;
import com.eldevex.albertheijn.util.AppiePreferences;
import com.google.inject.Inject;

import roboguice.inject.InjectExtra;

public class DefaultSettingsActivity extends AbstractBaseActivity {

    @Inject
    private AppiePreferences appiePreferences;

    @InjectExtra(value = "title", optional = true)
    private String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the optional "title" extra, setTitle is not called and the activity keeps its
        // default title.
        if (title != null) {
            setTitle(title);
        }
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        CheckBox countIndividually = new CheckBox(this);
        // The checked state is set before the listener is attached, so the starting value is not
        // written back to the preferences.
        countIndividually.setChecked(appiePreferences.isCountShoppingListItemsIndividually());
        countIndividually.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                appiePreferences.setCountShoppingListItemsIndividually(isChecked);
            }
        });
        content.addView(countIndividually);
        setContentView(content);
    }

    @Override
    protected String googleAnalyticsName() {
        // Fixed name that the base activity uses for this screen.
        return "default_settings";
    }
}
