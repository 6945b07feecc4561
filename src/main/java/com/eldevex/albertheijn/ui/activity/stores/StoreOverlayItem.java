/*
 * Map overlay item that carries its Store, with street plus house number as the title and "Afstand
 * " plus the distance from the search point as the snippet.
 */
package com.eldevex.albertheijn.ui.activity.stores;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.OverlayItem;
import com.eldevex.albertheijn.data.domain.store.Store;

class StoreOverlayItem extends OverlayItem {

    private Store store;

    public StoreOverlayItem(Store store, GeoPoint storeGeoPoint) {
        super(storeGeoPoint, store.getStreet() + " " + store.getHouseNumber(), "Afstand " + store.getDistanceFromSearchPoint());
        this.store = store;
    }

    public final Store getStore() {
        return store;
    }

}
