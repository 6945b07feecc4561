/*
 * Pairs a my-list product's ids and title with the matching scanned item.
 */
package scanresult

data class MatchFound(
    val productFromMyListWebShopId: String,
    val productFromMyListHqId: String,
    val productFromMyListTitle: String,
    val scannedItemId: String,
    val scannedItemTitle: String,
)
