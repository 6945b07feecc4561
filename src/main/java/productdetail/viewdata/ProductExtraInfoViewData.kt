/*
 * Product detail content holding hqId, the showNix18 flag and optional disclaimer text.
 */
package productdetail.viewdata

data class ProductExtraInfoViewData(
    val hqId: Long,
    val showNix18: Boolean,
    val priceDisclaimerText: String?
) : ProductDetailContent
