/*
 * Turns the trip repository's observer callbacks into a flow of subtotals. Each collection
 * registers its own observer and removes it through awaitClose when the collector stops. Only
 * subtotal changes are forwarded: every other callback is a no-op, and the observer returns false
 * for every barcode.
 */
package usecases

import app.bridevel.BelbetorTripRepository
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import nl.ah.appie.dto.belbetor.Item
import nl.ah.appie.dto.belbetor.Message
import nl.ah.appie.dto.belbetor.Prompt
import nl.ah.appie.dto.belbetor.Redirect
import nl.ah.appie.dto.belbetor.Subtotals

/** The trip's subtotals, on every change the trip repository reports (no value before the first). */
class ObserveSelfscanTotalUseCase(private val tripRepository: BelbetorTripRepository) {
    operator fun invoke(): Flow<Subtotals> = callbackFlow {
        val observer = object : BelbetorTripRepository.BelbetorObserver {
            // trySendBlocking blocks the repository's calling thread while the channel buffer is
            // full, instead of dropping a subtotal.
            override fun onSubtotalsChanged(subtotals: Subtotals) { trySendBlocking(subtotals) }
            override fun onBusyChanged(busy: Boolean) {}
            override fun onBarcodeUnknown(barcode: String) {}
            override fun onBarcodeAccepted(barcode: String) {}
            override fun onItemsChanged(items: List<Item>) {}
            override fun onMessage(message: Message) {}
            override fun onCleared() {}
            override fun onRedirect(redirectEnum: Redirect, message: Message?) {}
            override fun onPromptRequired(prompt: Prompt) {}
            override fun onError(throwable: Throwable) {}
            override fun shouldInterceptBarcode(barcode: String): Boolean = false
        }
        tripRepository.addObserver(observer)
        // Keeps the flow open until cancelled; without it callbackFlow would end and report an
        // error.
        awaitClose { tripRepository.removeObserver(observer) }
    }
}
