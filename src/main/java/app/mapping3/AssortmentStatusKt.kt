/*
 * In assortment means available online plus a status of in or leaving assortment; a null status
 * passes.
 */
package app.mapping3

import app.checkout7.Product2

private val assortmentStates = listOf(
    Product2.AssortmentStatus.IN_ASSORTMENT,
    Product2.AssortmentStatus.WILL_GO_OUT_OF_ASSORTMENT
)

fun Product2.isInAssortment(): Boolean = availableOnline && (assortmentStatus
    ?.let { assortmentStates.contains(it) }
    ?: true)
