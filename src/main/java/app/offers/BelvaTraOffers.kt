/*
 * One page of BelvaTraItem entries, with the current and last page numbers.
 */
package app.offers

data class BelvaTraOffers(
    val list: List<BelvaTraItem>,
    val currentPage: Int,
    val lastPage: Int
)
