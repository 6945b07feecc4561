package storelist

import app.coordinates.Coordinates
import storedata.StoresResult
import storelocation.LocationState
import storemodel.StoreItem

/** The store list's stores from the app's stores: the favourite store, and the stores near a known location. */
class StoresRepository(private val stores: app.stores.StoresRepository) {

    suspend fun getStores(locationState: LocationState): StoresResult {
        val favourite = listOfNotNull(stores.getFavoriteStore()).map(::StoreItem)
        val nearby = if (locationState is LocationState.Located) {
            stores.getNearbyStores(Coordinates(locationState.location.longitude, locationState.location.latitude))
                .filter { store -> favourite.none { it.id == store.storeNumber } }
                .map(::StoreItem)
        } else {
            emptyList()
        }
        return StoresResult(favourite, nearby, locationState)
    }
}
