package nl.ah.appie.dto.productdetail

import androidx.annotation.Keep

/**
 * Data class representing the full product detail information.
 */
@Keep
data class ProductDetail(
    val bonusSegmentDescription: String? = null,
    val bonusSegmentId: Long? = null,
    val descriptionExtension: String? = null,
    val descriptionHighlights: String? = null,
    val descriptionProperties: List<ProductDetailProperty>? = emptyList(),
    val disclaimerText: String? = null,
    val hasFIR: Boolean? = null,
    val hqId: Long = 0L,
    val nix18: Boolean? = null,
    val nutriscore: String? = null,
    val productCard: ProductCard = ProductCard(0L, 0L, "", false, false, emptyList(), false, false),
    val unitPriceDescription: String? = null
)
