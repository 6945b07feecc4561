/*
 * A PaymentAction with no fields, so a single shared instance.
 */
package app.checkout.payment

data object Submit : PaymentAction
