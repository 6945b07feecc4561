package app.bonus.usecases

import app.bralevik.BraleVikHolder
import offers.activation.OffersStore

/**
 * Drops the cached bonus periods and reloads the personal bonuses, so the next reads see changed
 * offers.
 */
class ClearBonusPeriodsUseCase(
    private val bonusPeriodRepository: OffersStore,
    private val clearPersonalBonusesDataUseCase: BraleVikHolder
) {
    suspend operator fun invoke() {
        bonusPeriodRepository.clearCache()
        clearPersonalBonusesDataUseCase.braleVikRepository.refresh()
    }
}
