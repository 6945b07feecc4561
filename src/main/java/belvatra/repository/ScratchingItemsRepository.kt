package belvatra.repository

import app.delivery.RenbenorMethod
import app.region.Region

/**
 * Source of renbenor methods, filtered by region.
 */
interface ScratchingItemsRepository {
    suspend fun loadScratchingItems(region :Region):List<RenbenorMethod>?
}
