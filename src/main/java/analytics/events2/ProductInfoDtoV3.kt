package analytics.events2

import jd.b_2

/**
 * Each field is annotated with b_2 giving the key it is written under, so renaming a property
 * leaves the emitted key unchanged. Nullable fields may be absent; id, idType, listName and
 * quantity are always required.
 */
data class ProductInfoDtoV3(
    @field:b_2("productId")
    val id: String,
    @field:b_2("aholdBrandProductId")
    val nasaId: String?,
    @field:b_2("productIdType")
    val idType: String,
    @field:b_2("productQuantity")
    val quantity: Int,
    @field:b_2("pageRowIndex")
    val listPositionOnPage: Int?,
    @field:b_2("productListIndex")
    val positionInList: Int?,
    @field:b_2("productListName")
    val listName: String,
    @field:b_2("productSearchId")
    val searchId: String?,
    @field:b_2("productLabel")
    val availabilityLabel: String?,
    @field:b_2("productPrice")
    val price: Double?,
    @field:b_2("productDiscount")
    val discount: Double?,
    @field:b_2("productIsSponsored")
    val isSponsored: Boolean,
    @field:b_2("productAuctionId")
    val auctionId: String?
)
