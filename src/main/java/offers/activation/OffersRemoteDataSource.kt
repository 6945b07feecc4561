/*
 * Remote access to a member's bonus offers for a date. Both calls return a Result2 holding either
 * a RequestError wrapping ApiError, NotFound, or the list of BonusMarker. getOffersDto differs
 * only by the extra onlyMigrated flag.
 */
package offers.activation

import bonus6.BonusMarker
import result.Result2 as Result
import app.util.result.ApiError
import java.time.LocalDate

interface OffersRemoteDataSource {

    sealed interface OffersRemoteError {

        data class RequestError(val commonRequestError: ApiError) : OffersRemoteError

        data object NotFound : OffersRemoteError
    }

    suspend fun getOffers(memberId: String, date: LocalDate, noCache: Boolean): Result<OffersRemoteError, List<BonusMarker>>

    suspend fun getOffersDto(memberId: String, date: LocalDate, noCache: Boolean, onlyMigrated: Boolean): Result<OffersRemoteError, List<BonusMarker>>
}
