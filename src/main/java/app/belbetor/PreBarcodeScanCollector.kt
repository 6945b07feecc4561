/*
 * Streams every barcode the trip repository offers for interception into a channel, without
 * intercepting any of them. The collector sets isOwner to true, registers its listener, then
 * suspends until the channel closes, when PreBarcodeScanAction is run.
 */
package app.belbetor

import app.bridevel.BelbetorTripRepository
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import nl.ah.appie.dto.belbetor.Item
import nl.ah.appie.dto.belbetor.Message
import nl.ah.appie.dto.belbetor.Prompt
import nl.ah.appie.dto.belbetor.Redirect
import nl.ah.appie.dto.belbetor.Subtotals

internal class PreBarcodeScanCollector(val useCase: TripRepositoryHolder) {
    suspend operator fun invoke(scope: ProducerScope<String>) {
        val listener = PreBarcodeScanListener(scope)
        // Set before the listener is added, so the flag is already true when the first callback
        // can arrive.
        useCase.tripRepository.isOwner = true
        useCase.tripRepository.addObserver(listener)
        scope.awaitClose(PreBarcodeScanAction(useCase, listener))
    }

    private class PreBarcodeScanListener(private val scope: ProducerScope<String>) :
        BelbetorTripRepository.BelbetorObserver {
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
         * trySendBlocking may block the calling thread while the channel is full. Returning false
         * declines interception, so the barcode is only observed here.
         */
        override fun shouldInterceptBarcode(barcode: String): Boolean {
            scope.trySendBlocking(barcode)
            return false
        }

        override fun onItemsChanged(items: List<Item>) {

        }

        override fun onSubtotalsChanged(totals: Subtotals) {

        }

        override fun onError(throwable: Throwable) {

        }

        override fun onMessage(message: Message) {

        }

        override fun onCleared() {

        }
    }
}
