package app.bonus.usecases

import offers.activation.OffersRepository

/**
 * Declares only the repository dependency; this class has no members.
 */
class GetQuateVelOfferUseCase(
    private val quateVelOfferRepository: OffersRepository
)
