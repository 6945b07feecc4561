/*
 * Streams subtotal changes from the trip repository into a channel. A listener forwards each
 * Subtotals it receives, and LazyInvoker with source 1 runs when the channel closes. Nothing is
 * sent until the repository reports a change.
 */
package app.belbetor

import app.checkout.LazyInvoker
import app.bridevel.BelbetorTripRepository
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import nl.ah.appie.dto.belbetor.Item
import nl.ah.appie.dto.belbetor.Message
import nl.ah.appie.dto.belbetor.Prompt
import nl.ah.appie.dto.belbetor.Redirect
import nl.ah.appie.dto.belbetor.Subtotals

internal class TotalObserverCollector(val useCase: TripRepositoryCarrier) {
    suspend operator fun invoke(scope: ProducerScope<Subtotals>) {
        val listener = TotalListener(scope)
        useCase.tripRepository.addObserver(listener)
        scope.awaitClose(LazyInvoker(1, useCase, listener))
    }

    /**
     * Every callback except onSubtotalsChanged is ignored. Unlike the pre-scan collector, this one
     * leaves isOwner untouched.
     */
    private class TotalListener(private val scope: ProducerScope<Subtotals>) :
        BelbetorTripRepository.BelbetorObserver {
        override fun onSubtotalsChanged(totals: Subtotals) {
            // trySendBlocking may block the repository's calling thread while the channel buffer
            // is full.
            scope.trySendBlocking(totals)
        }

        override fun onBusyChanged(isBusy: Boolean) {

        }

        override fun onPromptRequired(prompt: Prompt) {

        }

        override fun onRedirect(redirect: Redirect, message: Message?) {

        }

        override fun onBarcodeAccepted(seldeNex: String) {

        }

        override fun onBarcodeUnknown(barcode: String) {

        }

        /**
         * Returning false means this listener never claims a barcode.
         */
        override fun shouldInterceptBarcode(barcode: String): Boolean {
            return false
        }

        override fun onItemsChanged(items: List<Item>) {

        }

        override fun onError(throwable: Throwable) {

        }

        override fun onMessage(message: Message) {

        }

        override fun onCleared() {

        }
    }
}
