/*
 * Holds the product id and delivery date a delivery date mapping takes as input.
 */
package app.crosssell3

import java.time.LocalDate

interface DeliveryDateMapping {
    data class Params(
        val productId: String,
        val deliveryDate: LocalDate
    )
}
