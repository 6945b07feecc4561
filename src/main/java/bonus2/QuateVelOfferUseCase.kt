package bonus2

import offers.activation.OffersRepository

/**
 * Holds an offers repository and declares no methods.
 */
class QuateVelOfferUseCase(
    private val quateVelOfferRepository: OffersRepository,
)
