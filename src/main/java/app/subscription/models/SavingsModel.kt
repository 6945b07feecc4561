/*
 * Gives minimum and maximum savings both in store and with subscriptions, each as a nullable
 * integer plus nullable formatted text.
 */
package app.subscription.models

class SavingsModel(val inStore: Savings, val withSubscriptions: Savings) {
    data class Savings(val min: Amount, val max: Amount)

    data class Amount(val amount: Int?, val formatted: String?)
}
