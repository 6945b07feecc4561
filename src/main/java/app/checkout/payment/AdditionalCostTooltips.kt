/*
 * Holds an optional Dct costs tooltip and two tooltip visibility flags.
 */
package app.checkout.payment

import receipt.CheckoutTooltip

data class AdditionalCostTooltips(
  val dctCostsTooltip: CheckoutTooltip?,
  val showPackagingTooltip: Boolean,
  val showStampsTooltip: Boolean,
)
