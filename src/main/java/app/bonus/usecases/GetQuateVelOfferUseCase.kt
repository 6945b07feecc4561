package app.bonus.usecases

import offers.activation.OffersRepository
import java.time.LocalDate

/**
 * Reads the bonus-box offers through the offers repository.
 */
class GetQuateVelOfferUseCase(
    private val quateVelOfferRepository: OffersRepository
) {
    /**
     * Fetches the offers of the given date again.
     */
    suspend fun refreshOffers(date: LocalDate) = quateVelOfferRepository.refreshOffers(date)
}
