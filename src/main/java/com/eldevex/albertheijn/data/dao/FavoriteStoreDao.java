package com.eldevex.albertheijn.data.dao;

import com.eldevex.albertheijn.data.domain.store.FavoriteStore;

import java.util.ArrayList;

/**
 * The Favorite Store DAO.
 */
public interface FavoriteStoreDao {
    /**
     * Loads the favorite stores.
     * @return The loaded stores or null.
     */
    ArrayList<FavoriteStore> loadFavoriteStores();

    /**
     * Saves the favorite stores
     * @param stores The store list
     */
    void saveFavoriteStores(ArrayList<FavoriteStore> stores);

    /**
     * Removes all favorite stores.
     */
    void removeFavoriteStores();
}
