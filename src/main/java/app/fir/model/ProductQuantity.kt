/*
 * Pairs a quantity count with an unlocked flag as plain data.
 */
package app.fir.model

data class ProductQuantity(val quantity: Int, val unlocked: Boolean)
