/*
 * Shows the number from AppiePreferences.getCountScanned, under the title passed as the optional
 * title extra. The number is read once in onCreate, so it does not change while the screen stays
 * open. Tracked as counter.
 */
package com.eldevex.albertheijn.ui.activity.settings;

import android.os.Bundle;
import android.widget.TextView;

import com.eldevex.albertheijn.ui.activity.AbstractBaseActivity;
import com.eldevex.albertheijn.util.AppiePreferences;
import com.google.inject.Inject;

import roboguice.inject.InjectExtra;

public class CounterActivity extends AbstractBaseActivity {

    @Inject
    private AppiePreferences appiePreferences;

    @InjectExtra(value = "title", optional = true)
    private String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (title != null) {
            setTitle(title);
        }
        TextView count = new TextView(this);
        count.setText(String.valueOf(appiePreferences.getCountScanned()));
        setContentView(count);
    }

    @Override
    protected String googleAnalyticsName() {
        return "counter";
    }
}
