/*
 * About screen showing the app name, version name and version code on one line, read through
 * VersionHelper from the application, e.g. a name, then 2.1, then (21) in brackets. Tracked as
 * about.
 */
package com.eldevex.albertheijn.ui.activity.settings;

import android.os.Bundle;
import android.widget.TextView;

import com.eldevex.albertheijn.R;
import com.eldevex.albertheijn.ui.activity.AbstractBaseActivity;
import com.eldevex.albertheijn.util.VersionHelper;

public class AboutAppieActivity extends AbstractBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VersionHelper.AppieVersionInfo info = VersionHelper.getAppVersionInfo(getApplication());
        TextView text = new TextView(this);
        text.setText(getString(R.string.app_name) + " " + info.getVersionName() + " (" + info.getVersionCode() + ")");
        setContentView(text);
    }

    @Override
    protected String googleAnalyticsName() {
        return "about";
    }
}
