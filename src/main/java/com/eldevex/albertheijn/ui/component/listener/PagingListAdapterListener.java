package com.eldevex.albertheijn.ui.component.listener;

/**
 * Told by an {@code AbstractPagingListAdapter} when its last row is shown while more items remain, so
 * that the next page can be fetched.
 */
public interface PagingListAdapterListener {

    void loadNextListPage();
}
