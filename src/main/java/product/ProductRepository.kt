/*
 * Declares fetching BonusMarker lists for a query and date, plus a refresh.
 */
package product

import app.util.result.ApiError
import bonus6.BonusMarker
import java.time.LocalDate
import result.Result2

interface ProductRepository {
    suspend fun fetchItems(query: String, nearbyDate: LocalDate): Result2<ApiError,List<BonusMarker>>

    suspend fun refresh()
}
