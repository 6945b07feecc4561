/*
 * Holds one flat event record, with dateTime kept as a plain String; device is the only field that
 * is nullable or can be omitted.
 */
package nl.ah.appie.dto.analytics

import androidx.annotation.Keep

@Keep
data class ZspEventV2(
    val auctionId: String,
    val keyword: String,
    val webShopId: String,
    val position: Int,
    val add: Int,
    val click: Int,
    val impression: Int,
    val channel: String,
    val customerId: String,
    val dateTime: String,
    val device: String? = null,
    val productListName: String
)
