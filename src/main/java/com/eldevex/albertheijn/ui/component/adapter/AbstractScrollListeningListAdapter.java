package com.eldevex.albertheijn.ui.component.adapter;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import java.util.List;

/**
 * This adapter works like the AbstractListAdapter, but it implements an OnScrollListener interface
 * and exports a busyScrolling member field. The busyScrolling field can be acted upon by extending
 * subclasses. For example the getRowView method can avoid slow imageloading until the busyScrolling
 * flag is false again.
 *
 * @param <ListItem>
 *            The type of list items that is handled by this adapter.
 */
public abstract class AbstractScrollListeningListAdapter<ListItem> extends AbstractListAdapter<ListItem> implements OnScrollListener {

    /**
     * Flag that is initially set to false and becomes true when a user starts scrolling
     * (using a finger on the screen or when the trackball is pressed and kepts so). Set again to
     * false when the scrolling stops.
     */
    protected boolean busyScrolling;

    /**
     * Creates a new AbstractScrollListeningListAdapter with the specified list of items.
     *
     * @param list
     *            the list of items that should be managed by this adapter.
     */
    public AbstractScrollListeningListAdapter(List<ListItem> list) {
        super(list);
    }

    /**
     * Scroll position is ignored; only state changes drive busyScrolling.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // we don't want to know anything about it.
        return;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // States other than idle, fling and touch-scroll leave busyScrolling unchanged.
        switch (scrollState) {
            case OnScrollListener.SCROLL_STATE_IDLE:
                // scrolling stopped
                setBusyScrolling(false);
                break;

            case OnScrollListener.SCROLL_STATE_FLING:
            // Fling and touch-scroll both count as busy, so row views can defer slow work until
            // scrolling ends.
            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                // the user is scrolling
                setBusyScrolling(true);
                break;

            default:
                break;
        }
    }

    /**
     * Sets the busyScrolling flag to the specified value and calls the notifyDataSetChanged method when it is set to false.
     * This method is called from the onScrollStateChanged method, but subclasses may choose to set it themselves
     * if it is more appropriate.
     *
     * @param busyScrolling
     */
    public void setBusyScrolling(boolean busyScrolling) {
        this.busyScrolling = busyScrolling;
        // Refreshing only on the change to idle lets rows skipped during scrolling redraw with
        // full content; setting true causes no redraw.
        if (!busyScrolling) {
            notifyDataSetChanged();
        }
    }
}
