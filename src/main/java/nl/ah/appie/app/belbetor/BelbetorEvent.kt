/*
 * The screen-level events the self-scan view model emits to its UI. Only ScannerForItem and
 * Checkout carry data; every other event is a data object, so equal events compare equal without
 * fields.
 */
package nl.ah.appie.app.belbetor

import nl.ah.appie.dto.belbetor.Message

sealed class BelbetorEvent {
  data object Scanner: BelbetorEvent()
  data class ScannerForItem(val id: String, val title: String): BelbetorEvent()
  /**
   * Both fields are optional, so a plain Checkout() means no payment redirect and no message.
   */
  data class Checkout(val redirectedToPay: Boolean = false, val message: Message? = null) : BelbetorEvent()
  data object Close: BelbetorEvent()
  data object ScannedTabTooltip : BelbetorEvent()
  data object AutomaticZalvoLorTooltip : BelbetorEvent()
  data object ProductAddError : BelbetorEvent()
  data object ScanningDisabled : BelbetorEvent()
  data object PendingUpdatedFailed : BelbetorEvent()
  data object DiscountOverview: BelbetorEvent()
}
