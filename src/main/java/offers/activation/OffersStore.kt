/*
 * Offer storage contract: a Unit flow, a flow of bonus periods, a suspending list read, and
 * clearCache.
 */
package offers.activation

import app.offers.BonusPeriods
import bonus6.BonusPeriodModel
import kotlinx.coroutines.flow.Flow

interface OffersStore {
    fun getOffersFlow(): Flow<Unit>
    fun getOffersState(): Flow<BonusPeriods>
    suspend fun getOffersList(): List<BonusPeriodModel>
    fun clearCache()
}
