package details

import java.math.BigDecimal

/** A product's header data on its detail page. */
data class ProductDisplayData(
    val title: String,
    val brand: String?,
    val unitSize: String?,
    val imageUrl: String?,
    val price: BigDecimal?,
    val priceBeforeBonus: BigDecimal?,
    val isBonus: Boolean,
    val isFavorite: Boolean
)
