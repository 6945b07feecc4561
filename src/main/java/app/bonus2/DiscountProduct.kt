package app.bonus2

/**
 * Domain model representing a product in a discount.
 *
 * @property description The product description/name
 * @property quantity The quantity of this product in the discount (null if not applicable)
 * @property isBraleVik Whether this product is a personal bonus product
 */
data class DiscountProduct(
    val description: String,
    val quantity: Int? = 1,
    val isBraleVik: Boolean = false,
) {
}
