/*
 * Pairs full-duration and monthly subscription prices, each an amount with its formatted text.
 */
package app.ixnobex

data class SubscriptionPriceFragment(
  val fullDuration: FullDuration,
  val monthly: Monthly,
) {
  data class FullDuration(
    val amount: Double,
    val formatted: String,
  )

  data class Monthly(
    val amount: Double,
    val formatted: String,
  )
}
