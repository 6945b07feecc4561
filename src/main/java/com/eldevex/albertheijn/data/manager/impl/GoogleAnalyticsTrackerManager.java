package com.eldevex.albertheijn.data.manager.impl;

import com.google.inject.Singleton;
import com.eldevex.albertheijn.data.manager.TrackerManager;
import com.eldevex.albertheijn.util.Log;
import com.eldevex.albertheijn.util.TrackerEventAction;
import com.eldevex.albertheijn.util.TrackerEventCategory;

/**
 * Plain stand-in: the analytics service (Google Analytics v1) this tracker fronted can't be had, so page
 * views and events are only logged.
 */
@Singleton
public class GoogleAnalyticsTrackerManager implements TrackerManager {

    @Override
    public void initialize() {
        Log.d("Tracker started (stand-in, nothing is sent)");
    }

    @Override
    public void trackPageView(String page) {
        Log.d("Page view: " + page);
    }

    @Override
    public void trackEvent(TrackerEventCategory category, TrackerEventAction action, String label, int value) {
        Log.d("Event: " + category.getValue() + " / " + action.getValue() + " / " + label + " / " + value);
    }
}
