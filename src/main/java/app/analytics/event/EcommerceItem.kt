package app.analytics.event

import app.checkout7.Product2

/**
 * One product or promotion of an e-commerce analytics event ([QuateVelTrackable.events]): its id,
 * the list it was seen in and its place there, and the price data the server analytics send;
 * [extra] the parent product of a recommendation.
 */
data class EcommerceItem(
    val id: String,
    val brandProductId: String? = null,
    val type: Type = Type.PRODUCT,
    val quantity: Int,
    val listName: String = "",
    val pageRowIndex: Int? = null,
    val listIndex: Int? = null,
    val carouselIndex: Int? = null,
    val label: String? = null,
    val price: Double? = null,
    val discount: Double? = null,
    val sponsored: Boolean = false,
    val auctionId: String? = null,
    val extra: String? = null,
) {
    /**
     * The item of a product seen in the list [listName], by its webshop id and current price.
     */
    constructor(
        product: Product2,
        quantity: Int,
        listName: String,
        carouselIndex: Int?,
        listIndex: Int?,
        label: String?,
    ) : this(
        id = product.webshopId.toString(),
        quantity = quantity,
        listName = listName,
        listIndex = listIndex,
        carouselIndex = carouselIndex,
        label = label,
        price = product.currentPrice?.toDouble(),
    )

    enum class Type {
        PRODUCT,
        PROMOTION,
    }
}
