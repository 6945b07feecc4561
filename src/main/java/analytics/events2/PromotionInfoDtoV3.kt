package analytics.events2

import jd.b_2

/**
 * Keys carry a "promo" prefix except none; only the row index, list index and searchId are
 * nullable, every other value must be supplied when building the event.
 */
data class PromotionInfoDtoV3(
    @field:b_2("promoId")
    val id: String,
    @field:b_2("promoName")
    val name: String,
    @field:b_2("promoCreativeId")
    val creativeId: String,
    @field:b_2("promoCreativeUrl")
    val creativeUrl: String,
    @field:b_2("promoRowIndex")
    val listPositionOnPage: Int?,
    @field:b_2("promoListName")
    val listName: String,
    @field:b_2("promoListIndex")
    val positionInList: Int?,
    @field:b_2("promoListType")
    val listType: String,
    @field:b_2("promoLineItemId")
    val lineItemId: String,
    @field:b_2("promoType")
    val type: String,
    @field:b_2("promoSearchId")
    val searchId: String?,
)
