package com.eldevex.albertheijn.ui.activity;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.eldevex.albertheijn.data.manager.TrackerManager;
import com.google.inject.Inject;

import roboguice.activity.RoboListActivity;

/**
 * Base of the app's list screens, as {@link AbstractBaseActivity} is of the others: injected by Roboguice,
 * and each reports its page view, under the name it gives in {@link #googleAnalyticsName()}, every
 * time it comes to the front. As the list's scroll listener it keeps {@link #busyScrolling}, as
 * {@code AbstractScrollListeningListAdapter} does for its adapter, so that rows can put off slow image
 * loading while the list scrolls.
 */
public abstract class AbstractBaseListActivity extends RoboListActivity implements OnScrollListener {

    @Inject private TrackerManager trackerManager;

    /**
     * True while the user scrolls the list (finger or fling), false once it stops.
     */
    protected boolean busyScrolling;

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

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case OnScrollListener.SCROLL_STATE_IDLE:
                setBusyScrolling(false);
                break;
            case OnScrollListener.SCROLL_STATE_FLING:
            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                setBusyScrolling(true);
                break;
            default:
                break;
        }
    }

    /**
     * Sets {@link #busyScrolling}; screens override it to redraw their rows once scrolling stops.
     */
    protected void setBusyScrolling(boolean busyScrolling) {
        this.busyScrolling = busyScrolling;
    }
}
