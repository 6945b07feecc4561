/*
 * Implements the trip repository's observer interface for a flow producer, forwarding only
 * busy-state changes into the producer's channel. Every other callback does nothing.
 */
package app.belbetor

import app.bridevel.BelbetorTripRepository
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.trySendBlocking
import nl.ah.appie.dto.belbetor.Item
import nl.ah.appie.dto.belbetor.Message
import nl.ah.appie.dto.belbetor.Prompt
import nl.ah.appie.dto.belbetor.Redirect
import nl.ah.appie.dto.belbetor.Subtotals

class TripLoadingCallback(private val scope: ProducerScope<Boolean>) : BelbetorTripRepository.BelbetorObserver {
  override fun onItemsChanged(items: List<Item>) {
  }

  override fun onMessage(message: Message) {
  }

  override fun onSubtotalsChanged(totals: Subtotals) {
  }

  override fun onBusyChanged(isBusy: Boolean) {
    // Blocks the repository's calling thread until the channel takes the value; the send result is
    // discarded, so a closed channel drops it silently.
    scope.trySendBlocking(isBusy)
  }

  override fun onRedirect(redirect: Redirect, message: Message?) {
  }

  override fun onBarcodeUnknown(barcode: String) {
  }

  override fun onBarcodeAccepted(seldeNex: String) {
  }

  override fun onPromptRequired(prompt: Prompt) {
  }

  override fun onError(throwable: Throwable) {
  }

  override fun onCleared() {
  }

  override fun shouldInterceptBarcode(barcode: String): Boolean {
    // Never intercepts a barcode, so the repository keeps its normal handling.
    return false
  }
}
