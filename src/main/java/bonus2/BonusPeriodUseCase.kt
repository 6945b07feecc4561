package bonus2

import offers.activation.OffersStore

/**
 * Holds an offers store and declares no methods.
 */
class BonusPeriodUseCase(
    private val bonusPeriodRepository: OffersStore,
)
