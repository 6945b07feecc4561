/*
 * Object whose invoke takes no arguments and does no work.
 */
package app.bank.ui

object PaymentMethodsLambda {
    operator fun invoke() {}
}
