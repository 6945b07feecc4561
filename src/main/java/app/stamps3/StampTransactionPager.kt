/*
 * Fetches one page of stamp transactions and turns the data source's Either into a Result2. A
 * success is wrapped with its page index and next page, and a failure passes through unchanged.
 */
package app.stamps3

import app.util.result.ApiError
import app.loyalty.StampTransactionParams
import app.loyalty.StampTransactionPaging
import app.fir.api.FirDataSource
import arrow.core.Either
import result.Result2

class StampTransactionPager(private val stampsRepository: FirDataSource) {

    suspend fun getPage(params: StampTransactionParams): Result2<ApiError, PagingStampsWrapper> {
        // The data source's paged call answers the GraphQL client's Either of the API error and the page.
        @Suppress("UNCHECKED_CAST")
        val page = (stampsRepository.saveRecord(params) as Either<ApiError, StampTransactionPaging>)
            .fold<Result2<ApiError, StampTransactionPaging>>({ Result2.Failure(it) }, { Result2.Success(it) })
        return when (val result = page) {
            is Result2.Success -> {
                val stampResult = result.value
                // Integer division: offset 40 with limit 20 gives page 2, and a limit of 0 throws
                // ArithmeticException.
                val pageNumber = params.offset / params.limit
                val lastPage = when {
                    // A short page marks the end: 15 rows against a limit of 20 gives lastPage 2,
                    // while a full 20 gives 3.
                    stampResult.transactions.size < params.limit -> pageNumber
                    else -> pageNumber + 1
                }
                Result2.Success(
                    PagingStampsWrapper(stampResult, pageNumber, lastPage)
                )
            }
            is Result2.Failure -> result
        }

    }
}
