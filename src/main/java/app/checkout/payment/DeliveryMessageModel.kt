/*
 * Wraps a single delivery message string as a model value.
 */
package app.checkout.payment

data class DeliveryMessageModel(val message: String)
