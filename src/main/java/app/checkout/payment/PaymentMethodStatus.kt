/*
 * A top-level PaymentAction holding only a PaymentMethod, unlike PaymentUpdate.Status.
 */
package app.checkout.payment

import payment.model.PaymentMethod

data class Status(val paymentMethod: PaymentMethod) : PaymentAction
