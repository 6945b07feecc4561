package com.eldevex.albertheijn.data.manager;

import com.eldevex.albertheijn.util.TrackerEventAction;
import com.eldevex.albertheijn.util.TrackerEventCategory;

/**
 * The analytics tracker the activities report to: the application starts it once, each screen
 * reports its page view by its analytics name, and user actions are sent as events.
 */
public interface TrackerManager {

    void initialize();

    void trackPageView(String page);

    void trackEvent(TrackerEventCategory category, TrackerEventAction action, String label, int value);
}
