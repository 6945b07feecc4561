package nl.ah.appie.dto.order

import androidx.annotation.Keep

/**Product information*/
@Keep
data class OrderedProductCardV8(
    /**Quantity allocated to picklist for processing*/
    val allocatedQuantity: Int? = null,
    /**Total amount of product ordered*/
    val amount: Int? = null,
    /**Position of a product in an order*/
    val position: Int? = null,
    /**Product information*/
    val product: ProductCard? = null,
    /**Number of units bought*/
    val quantity: Int? = null)
