package offers.activation

import bonus6.QuateVelOffers
import bonus6.BonusOffer
import bonus.repository.OffersFlow
import result.Result2 as Result
import java.time.LocalDate

interface OffersRepository {

    /**
     * Offers are looked up per date.
     */
    fun observeOffers(date: LocalDate): OffersFlow

    suspend fun activateOffer(
        offer: BonusOffer,
    ): Result<OfferActivationError, ActivateOfferSuccess>

    /**
     * Re-fetches offers for a date and returns them, or an OffersError on failure.
     */
    suspend fun refreshOffers(date: LocalDate): Result<OffersError, QuateVelOffers>
}
