/*
 * Describes one promotion shown in a list, for Gson, each property written under the
 * promo-prefixed key of its SerializedName.
 */
package analytics.events2

import com.google.gson.annotations.SerializedName

/**
 * Row index, list index and search id may be null; by Gson's default such fields are left out of
 * the output.
 */
data class PromotionInfo(
    @SerializedName("promoId") val promoId: String,
    @SerializedName("promoName") val promoName: String,
    @SerializedName("promoCreativeId") val creativeId: String,
    @SerializedName("promoCreativeUrl") val creativeUrl: String,
    @SerializedName("promoRowIndex") val rowIndex: Int?,
    @SerializedName("promoListName") val listName: String,
    @SerializedName("promoListIndex") val listIndex: Int?,
    @SerializedName("promoListType") val listType: String,
    @SerializedName("promoLineItemId") val lineItemId: String,
    @SerializedName("promoType") val type: String,
    @SerializedName("promoSearchId") val searchId: String?,
)
