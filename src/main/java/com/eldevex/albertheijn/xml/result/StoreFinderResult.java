/*
 * Store search result that pairs a StoreList with a total count.
 */
package com.eldevex.albertheijn.xml.result;

import com.eldevex.albertheijn.data.domain.store.StoreList;

public interface StoreFinderResult {

    public int getTotalCount();

    public StoreList getStores();
}
