package app.stores

import app.coordinates.Coordinates
import app.store.model.StoreModel

/**
 * The favourite and nearby stores, as [DefaultStoresRepository] fetches them.
 */
interface StoresRepository {
    suspend fun getFavoriteStore(): StoreModel?

    suspend fun getNearbyStores(coordinates: Coordinates): List<StoreModel>
}
