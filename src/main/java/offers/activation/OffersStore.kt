package offers.activation

import bonus.repository.BonusPeriodsFlow
import bonus6.BonusPeriodModel
import app.flow.CollectFlow

interface OffersStore {
    fun getOffersFlow(): CollectFlow
    fun getOffersState(): BonusPeriodsFlow
    suspend fun getOffersList(): List<BonusPeriodModel>
    /**
     * Empties cached offers so the next read loads them again.
     */
    fun clearCache()
}
