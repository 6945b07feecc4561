package bonus2

import offers.activation.OffersStore

/**
 * Holds an offers store and declares no methods.
 */
class BonusPeriodUseCase(
    private val bonusPeriodRepository: OffersStore,
) {
    /** The bonus periods the store holds (fetched when it holds none). */
    suspend fun getBonusPeriods() = bonusPeriodRepository.getOffersList()

    /** Drops the stored periods, so the next read fetches them anew. */
    fun clearBonusPeriods() = bonusPeriodRepository.clearCache()
}
