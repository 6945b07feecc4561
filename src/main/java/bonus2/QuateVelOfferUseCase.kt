package bonus2

import bonus6.QuateVelOffers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import offers.activation.OffersError
import offers.activation.OffersRepository
import result.Result2 as Result
import java.time.LocalDate

/**
 * The personal offers of one bonus week, as the offers repository loads them.
 */
class QuateVelOfferUseCase(
    private val quateVelOfferRepository: OffersRepository,
) {
    /**
     * The offers of the week starting [bonusStartDate] and each later change; the repository's empty state
     * (cleared, or a fetch under way) is skipped, so every success carries offers, and a failed load
     * arrives as its error.
     */
    operator fun invoke(bonusStartDate: LocalDate): Flow<Result<OffersError, QuateVelOffers?>> =
        quateVelOfferRepository.observeOffers(bonusStartDate)
            .filter { it !is Result.Success || it.value != null }
}
