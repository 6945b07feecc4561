/*
 * Offers contract keyed by date. observeOffers emits results whose offers may be null,
 * refreshOffers returns non-null offers or OffersError, and activateOffer returns
 * OfferActivationError or ActivateOfferSuccess.
 */
package offers.activation

import bonus6.QuateVelOffers
import bonus6.BonusOffer
import kotlinx.coroutines.flow.Flow
import result.Result2 as Result
import java.time.LocalDate

interface OffersRepository {

    /**
     * Offers are looked up per date (the repository's OffersFlow).
     */
    fun observeOffers(date: LocalDate): Flow<Result<OffersError, QuateVelOffers?>>

    suspend fun activateOffer(
        offer: BonusOffer,
    ): Result<OfferActivationError, ActivateOfferSuccess>

    suspend fun refreshOffers(date: LocalDate): Result<OffersError, QuateVelOffers>
}
