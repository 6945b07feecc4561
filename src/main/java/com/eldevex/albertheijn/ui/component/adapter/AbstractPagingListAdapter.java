package com.eldevex.albertheijn.ui.component.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.eldevex.albertheijn.ui.component.listener.PagingListAdapterListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter that calls its PagingListAdapterListener when the user is displaying the last item in the collecton
 * in order to allow to fetch the next page. To support this use case this Adapter wraps the getView() method
 * while providing another getRowView method that needs to be implemented by subclasses.
 *
 * Implementations of this class have to override getRowView, which is called by its getView method when the
 * Adapter determines that no load more row has to be shown.
 */
public abstract class AbstractPagingListAdapter<T> extends AbstractScrollListeningListAdapter<T> {

    private boolean disableLoadmore = false;
    private PagingListAdapterListener nextPageListener;
    /**
     * totalCount stays at this sentinel until setTotalCount is called; while it does, getView
     * never shows the load-more row.
     */
    private final int TOTALCOUNT_NOT_SET = -1;
    private int totalCount = TOTALCOUNT_NOT_SET;

    /**
     * Creates a new AbstractPagingListAdapter with an empty list.
     */
    public AbstractPagingListAdapter() {
        super(new ArrayList<T>());
    }

    /**
     * Creates a new AbstractPagingListAdapter with a preFilledList
     */
    public AbstractPagingListAdapter(List<T> list) {
        super(list);
    }

    public void setNextPageListener(PagingListAdapterListener nextPageListener) {
        this.nextPageListener = nextPageListener;
    }

    /**
     * Sets the total count of items that can be displayed by this adapter. Used to determine wether the
     * LoadMoreRow view should be displayed.
     *
     * @param totalCount
     */
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
        notifyDataSetChanged();
    }

    public void setDisableLoadMore(boolean value) {
        this.disableLoadmore = value;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Counts the items held plus one extra slot for the load-more row when more items remain.
        int size = getList().size();
        if (!disableLoadmore && totalCount != TOTALCOUNT_NOT_SET && size < totalCount) {
            return size + 1;
        }
        return size;
    }

    public void addToList(T type) {
        getList().add(type);
    }

    /**
     * Template method that returns the rowView. This method is called by the getView method when no
     * LoadMoreRow has to be displayed for the given position.
     */
    protected abstract View getRowView(int position, View convertView, ViewGroup parent);

    /**
     * Derived classes should override this method to provide a LoadMoreView
     *
     * @param parent
     * @return the view for this row.
     */
    protected abstract View getLoadMoreView(ViewGroup parent);

    /**
     * Overrides the getView method in order to display the LoadMoreRow if the User scrolls to the end of the list
     * and there are still items to fetch.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;

        // are there items left to display?
        if ( !disableLoadmore
                && (totalCount != TOTALCOUNT_NOT_SET)
                && getList().size() < totalCount
                && position == getList().size()) {

            view = getLoadMoreView(parent);

            if (nextPageListener != null) {
                // Fires every time the last position is rendered while more remain, so the
                // listener may be called more than once for the same page.
                nextPageListener.loadNextListPage();
            }

        } else {
            // The load-more branch never receives convertView, so a recycled load-more view can
            // reach getRowView here.
            view = getRowView(position,convertView,parent);
        }

        return view;
    }
}
