package com.eldevex.albertheijn.ui.component.listener.products;

/**
 * Told by a {@code ProductListAdapter} when the add button of a product row is clicked, with the row's
 * position in the list.
 */
public interface ProductListAdapterListener {

    void addProductClicked(int listPosition);
}
