/*
 * Map overlay that draws one marker per store and reports which store's balloon was tapped.
 * addStore wraps each store in a StoreOverlayItem at its coordinates and picks a marker by store
 * type, then repopulates. createItem and size expose the items list to the base class.
 * onBalloonSelected uses the same index into that list to find the store and passes it to a
 * listener held only through a weak reference.
 */
package com.eldevex.albertheijn.ui.activity.stores;

import android.content.Context;
import android.content.res.Resources;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;
import com.eldevex.albertheijn.R;
import com.eldevex.albertheijn.data.domain.GEOCoordinates;
import com.eldevex.albertheijn.data.domain.store.Store;
import com.eldevex.albertheijn.data.domain.store.StoreType;
import com.eldevex.albertheijn.ui.component.balloon.BalloonItemizedOverlay;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

class StoreItemizedOverlay extends BalloonItemizedOverlay<OverlayItem> {

    private Resources resources = null;
    private List<StoreOverlayItem> items = new ArrayList<StoreOverlayItem>();
    /**
     * Weak, so the overlay does not keep the listener alive; once it is collected, taps are
     * ignored.
     */
    private WeakReference<StoreSelectedListener> storeSelectedListener = null;

    public StoreItemizedOverlay(MapView mapView, Context context) {
        // The default marker is anchored at its bottom centre on the point. It applies to every
        // item that does not get its own marker in addStore.
        super(boundCenterBottom(context.getResources().getDrawable(R.drawable.store_icon_ah)), mapView);
        populate();
        resources = context.getResources();
    }

    @Override
    public void onBalloonSelected(int index) {
        // The index matches the order of the items list, which is the order stores were added.
        StoreOverlayItem storeOverlayItem = items.get(index);
        if (storeSelectedListener != null) {
            StoreSelectedListener listener = storeSelectedListener.get();
            if (listener != null) {
                listener.storeSelected(storeOverlayItem.getStore());
            }
        }

    }

    public void addStore(Store store) {
        GEOCoordinates geoCoordinates = store.getGeoCoordinates();
        // GeoPoint takes the same integer microdegree values, so no conversion is needed.
        GeoPoint geoPoint = new GeoPoint(geoCoordinates.getLatitudeE6(), geoCoordinates.getLongitudeE6());
        StoreOverlayItem storeOverlayItem = new StoreOverlayItem(store, geoPoint);
        StoreType storeType = store.getStoreType();
        // TOGO and XL stores get their own icons; every other type keeps the default marker from
        // the constructor.
        if (storeType == StoreType.TOGO) {
            storeOverlayItem.setMarker(boundCenterBottom(resources.getDrawable(R.drawable.store_icon_togo)));
        }
        else if (store.getStoreType() == StoreType.XL) {
            storeOverlayItem.setMarker(boundCenterBottom(resources.getDrawable(R.drawable.store_icon_xl)));
        }
        items.add(storeOverlayItem);
        // Called after every add so the base class reads size and createItem again and shows the
        // new marker.
        populate();
    }

    @Override
    protected OverlayItem createItem(int i) {
        return items.get(i);
    }

    public int size() {
        return items.size();
    }

    public final void setStoreSelectedListener(StoreSelectedListener storeSelectedListener) {
        this.storeSelectedListener = new WeakReference<StoreItemizedOverlay.StoreSelectedListener>(storeSelectedListener);
    }

    public static interface StoreSelectedListener {
        void storeSelected(Store store);
    }
}
