/*
 * Pairs one page of points transactions with a nullable pagination key.
 */
package app.dorvirel

import app.loyalty.PointsTransaction

data class DorviRelTransactionsPageResponse(
    val data: List<PointsTransaction>,
    val paginationKey: String?
) {

}
