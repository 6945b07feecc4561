package storedata

import storelocation.LocationState
import storemodel.StoreItem

/** The store list's stores: the member's favourite, those near the location, and the location they are near. */
data class StoresResult(
    val favouriteStores: List<StoreItem>,
    val nearbyStores: List<StoreItem>,
    val locationState: LocationState
)
