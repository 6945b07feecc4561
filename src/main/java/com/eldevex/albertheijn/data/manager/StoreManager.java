/*
 * Declares store lookup by position or by store number, the selected and favourite stores, and a
 * store's assortment sequence of sectors. The two findStores overloads and the three
 * assortment-sequence methods return void, while findStore, getSelectedStore and getFavoriteStores
 * return their answer directly.
 */
package com.eldevex.albertheijn.data.manager;

import com.eldevex.albertheijn.data.domain.bsl.StoreSector;
import com.eldevex.albertheijn.data.domain.store.Store;
import com.eldevex.albertheijn.data.domain.store.StoreType;

import java.util.List;

/**
 * The Store manager. Implemented by {@link com.eldevex.albertheijn.data.manager.impl.StoreManagerImpl}.
 */
public interface StoreManager {

    void findStores(double latitude, double longitude, int maxStores);

    /**
     * This overload adds filters to the position and count. openSunday is a boxed Boolean, so
     * unlike the primitive arguments it can be null.
     */
    void findStores(double latitude, double longitude, String openOn, StoreType storeType, Boolean openSunday, int maxResults);

    void getStoreAssortmentSequence(Store store);

    void resetStoreAssortmentSequence(Store store);

    void setStoreAssortmentSequence(Store store, List<StoreSector> zones, int returnTo);

    List<Store> getFavoriteStores();

    Store getSelectedStore();

    void setSelectedStore(Store store);

    void addFavoriteStore(Store favoriteStore);

    boolean removeFavoriteStore(Store favoriteStore);

    Store findStore(String storeNumber);

    Store findStore(String storeNumber, double latitude, double longitude);
}
