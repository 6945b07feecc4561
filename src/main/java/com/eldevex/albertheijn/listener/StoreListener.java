/*
 * Callbacks for store data: a store's assortment sequence (its ordered sectors) as received, set,
 * failed or reset, and the list of stores. Some callbacks identify the source by a sender object,
 * others by the Store concerned.
 */
package com.eldevex.albertheijn.listener;

import com.eldevex.albertheijn.data.domain.bsl.StoreSector;
import com.eldevex.albertheijn.data.domain.store.Store;
import com.eldevex.albertheijn.data.domain.store.StoreList;
import com.eldevex.albertheijn.network.result.AppieError;

import java.util.List;

/**
 * Notified by {@link com.eldevex.albertheijn.notification.NotificationCenter}; a listener registers for the
 * notifications it wants.
 */
public interface StoreListener {

    /**
     * Overloaded: this variant names the sender, while the one taking a Store names the store
     * whose sectors arrived.
     */
    void receivedStoreAssortmentSequence(Object sender, List<StoreSector> sectorList);

    void receivedStoreAssortmentSequenceSet(Object sender, int responseCode);

    void receivedStoreAssortmentSequenceError(Object sender, AppieError error);

    void receivedStores(StoreList storeList);

    void receiveStoreAssortmentSequence(Store store, List<StoreSector> zones);

    void receivedStoreAssortmentSequence(Store store, List<StoreSector> sectors);

    void receivedStoreAssortmentSequenceReset(Store store, boolean success);
}
