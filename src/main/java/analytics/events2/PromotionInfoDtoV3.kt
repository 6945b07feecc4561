package analytics.events2

import com.google.gson.annotations.SerializedName
/**
 * Keys carry a "promo" prefix except none; only the row index, list index and searchId are
 * nullable, every other value must be supplied when building the event.
 */
data class PromotionInfoDtoV3(
    @field:SerializedName("promoId")
    val id: String,
    @field:SerializedName("promoName")
    val name: String,
    @field:SerializedName("promoCreativeId")
    val creativeId: String,
    @field:SerializedName("promoCreativeUrl")
    val creativeUrl: String,
    @field:SerializedName("promoRowIndex")
    val listPositionOnPage: Int?,
    @field:SerializedName("promoListName")
    val listName: String,
    @field:SerializedName("promoListIndex")
    val positionInList: Int?,
    @field:SerializedName("promoListType")
    val listType: String,
    @field:SerializedName("promoLineItemId")
    val lineItemId: String,
    @field:SerializedName("promoType")
    val type: String,
    @field:SerializedName("promoSearchId")
    val searchId: String?,
)
