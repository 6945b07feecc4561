/*
 * Immutable data holder for auction, customer, time, device, position, search, shop and list
 * fields.
 */
package jalsarel

data class ZspModel(
    val auctionId: String,
    val customerId: String?,
    val dateTime: String,
    val device: String,
    val position: Int,
    val searchString: String,
    val webShopId: String,
    val productListName: String,
)
