package ab0

import xk0.Label

/** The products of the order overview: detailed (with total and savings) or the simple list. */
sealed interface ProductsSection {
    val orderItems: List<OrderItem>

    data class Detailed(
        val observableTotalPrice: Label,
        val observableSavings: Label,
        override val orderItems: List<OrderItem>,
    ) : ProductsSection

    data class Simple(override val orderItems: List<OrderItem>) : ProductsSection
}
