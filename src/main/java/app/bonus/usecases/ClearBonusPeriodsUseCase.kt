package app.bonus.usecases

import app.bralevik.BraleVikHolder
import offers.activation.OffersStore

/**
 * Holds the offers store and personal bonus holder; this class has no members.
 */
class ClearBonusPeriodsUseCase(
    private val bonusPeriodRepository: OffersStore,
    private val clearPersonalBonusesDataUseCase: BraleVikHolder
)
