package app.analytics.event

/**
 * A promotion shown to the user as part of an analytics event.
 */
data class Promotion(
    val id: String = "",
    val name: String = "",
    val creativeId: String = "",
    val creativeUrl: String = "",
    val listIndexOnPage: Int? = null,
    val indexInList: Int? = null,
    val listName: String = "",
    val listType: String = "",
    val lineItemId: String = "",
    val type: String = "",
    val position: Int? = null,
    val quantity: Int? = null,
    val creative: String? = null,
    val creativeName: String? = null,
    val creativeSlot: String? = null,
    val componentName: String? = null,
    val componentId: String? = null,
    val source: String? = null,
    val brand: String? = null,
    val category: Int? = null,
    val zone: String? = null,
    val subZoneCategory: String? = null,
    val linkUrl: String? = null
) {
    /**
     * A promotion under the names the super shop events give its fields: the image is the creative's
     * URL and the creative slot the index of the list on the page.
     */
    constructor(
        externalId: String,
        promotionName: String,
        promotionImageURL: String,
        promotionCreativeSlot: Int?,
        promotionPosition: Int?,
        creativeId: String,
        brand: String?,
    ) : this(
        id = externalId,
        name = promotionName,
        creativeUrl = promotionImageURL,
        listIndexOnPage = promotionCreativeSlot,
        position = promotionPosition,
        creativeId = creativeId,
        brand = brand,
    )
}
