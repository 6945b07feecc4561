package analytics.events2

import com.google.gson.annotations.SerializedName
/**
 * Each field is annotated with SerializedName giving the key it is written under, so renaming a property
 * leaves the emitted key unchanged. Nullable fields may be absent; id, idType, listName and
 * quantity are always required.
 */
data class ProductInfoDtoV3(
    @field:SerializedName("productId")
    val id: String,
    @field:SerializedName("aholdBrandProductId")
    val nasaId: String?,
    @field:SerializedName("productIdType")
    val idType: String,
    @field:SerializedName("productQuantity")
    val quantity: Int,
    @field:SerializedName("pageRowIndex")
    val listPositionOnPage: Int?,
    @field:SerializedName("productListIndex")
    val positionInList: Int?,
    @field:SerializedName("productListName")
    val listName: String,
    @field:SerializedName("productSearchId")
    val searchId: String?,
    @field:SerializedName("productLabel")
    val availabilityLabel: String?,
    @field:SerializedName("productPrice")
    val price: Double?,
    @field:SerializedName("productDiscount")
    val discount: Double?,
    @field:SerializedName("productIsSponsored")
    val isSponsored: Boolean,
    @field:SerializedName("productAuctionId")
    val auctionId: String?
)
