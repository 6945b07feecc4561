package ab0

import xk0.Label

/** One product row of the order overview. */
data class OrderItem(
    val name: String,
    val quantity: Int,
    val price: Label,
)
