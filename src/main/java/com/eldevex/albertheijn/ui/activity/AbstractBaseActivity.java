package com.eldevex.albertheijn.ui.activity;

import com.eldevex.albertheijn.data.manager.TrackerManager;
import com.google.inject.Inject;

import roboguice.activity.RoboActivity;

/**
 * Base of the app's screens: injected by Roboguice, and each screen reports its page view, under the
 * name it gives in {@link #googleAnalyticsName()}, every time it comes to the front.
 */
public abstract class AbstractBaseActivity extends RoboActivity {

    @Inject private TrackerManager trackerManager;

    /**
     * The name this screen is tracked under.
     */
    protected abstract String googleAnalyticsName();

    protected TrackerManager getTrackerManager() {
        return trackerManager;
    }

    @Override
    protected void onResume() {
        super.onResume();
        trackerManager.trackPageView(googleAnalyticsName());
    }
}
