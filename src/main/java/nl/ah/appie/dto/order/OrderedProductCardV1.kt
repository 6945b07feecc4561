/*
 * Holds one ordered product line; every field except the required product is nullable and defaults
 * to null.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep

@Keep
data class OrderedProductCardV1(val amount: Int? = null,
                                /** The quantity of product(s) ordered */
                                val quantity: Int? = null,
                                val allocatedQuantity: Int? = null,
                                val product: ProductCard,

                                val position: Int? = null,

                                val sorting: SortingDetails? = null)
