package com.eldevex.albertheijn.xml.result;

import com.eldevex.albertheijn.data.domain.bsl.sort.StoreSequenceItem;
import com.eldevex.albertheijn.data.domain.store.Store;

import java.util.List;

/**
 * A shopping list sorted on a store's sequence: the items in the store's order, and the store they were sorted
 * for.
 */
public class StoreSequenceResult {

    private List<StoreSequenceItem> items;
    private Store store;

    public List<StoreSequenceItem> getItems() {
        return items;
    }

    public void setItems(List<StoreSequenceItem> items) {
        this.items = items;
    }

    public Store getStore() {
        return store;
    }

    public void setStore(Store store) {
        this.store = store;
    }
}
