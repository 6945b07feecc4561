/*
 * Flags that decide whether an empty result collapses and whether it shows a missing-product
 * feedback button.
 */
package shop.viewdata

data class CollapsibleEmptyResultViewData(
  val collapse: Boolean,
  val showMissingProductFeedbackButton: Boolean
) : ViewData
