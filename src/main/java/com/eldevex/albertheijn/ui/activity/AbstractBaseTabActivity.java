package com.eldevex.albertheijn.ui.activity;

import com.eldevex.albertheijn.data.manager.TrackerManager;
import com.google.inject.Inject;

import roboguice.activity.RoboTabActivity;

/**
 * Base of the app's tabbed screens, as {@link AbstractBaseActivity} is of the others: injected by Roboguice,
 * and each reports its page view, under the name it gives in {@link #googleAnalyticsName()}, every
 * time it comes to the front.
 */
public abstract class AbstractBaseTabActivity extends RoboTabActivity {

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
