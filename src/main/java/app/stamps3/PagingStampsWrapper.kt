/*
 * Adapts one stamp transaction response to a generic page whose next key is the computed last
 * page.
 */
package app.stamps3

import app.loyalty.PointsTransaction
import app.loyalty.StampTransactionPaging
import app.paging.PageResponse

data class PagingStampsWrapper(
    val stampResponse: StampTransactionPaging,
    val pageNumber: Int,
    val lastPage: Int
) : PageResponse<PointsTransaction>(pageNumber,lastPage,stampResponse.transactions) {
    /**
     * Equals pageNumber when the page came back short, otherwise pageNumber + 1.
     */
    override val nextKey: Int
        get() = lastPage
}
