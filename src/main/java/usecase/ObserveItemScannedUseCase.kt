package usecase

import app.bridevel.BelbetorTripRepository
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import nl.ah.appie.dto.belbetor.Item
import nl.ah.appie.dto.belbetor.Message
import nl.ah.appie.dto.belbetor.Prompt
import nl.ah.appie.dto.belbetor.Redirect
import nl.ah.appie.dto.belbetor.Subtotals

/**
 * The items the basket gains a unit of (a scan, or a plus on a popup), as the trip repository
 * reports the basket's items: each new or grown item once. Written from its caller (the popups'
 * presenter).
 */
class ObserveItemScannedUseCase(private val tripRepository: BelbetorTripRepository) {
    operator fun invoke(): Flow<Item?> = callbackFlow {
        val observer = ScannedItemObserver(this)
        tripRepository.addObserver(observer)
        awaitClose { tripRepository.removeObserver(observer) }
    }

    private class ScannedItemObserver(private val scope: ProducerScope<Item?>) : BelbetorTripRepository.BelbetorObserver {
        private var quantities: Map<String, Int> = emptyMap()

        override fun onItemsChanged(items: List<Item>) {
            val before = quantities
            quantities = items.associate { it.barcode to (it.quantity ?: 0) }
            items.filter { (it.quantity ?: 0) > (before[it.barcode] ?: 0) }.forEach { scope.trySend(it) }
        }

        override fun onBusyChanged(busy: Boolean) = Unit
        override fun onBarcodeUnknown(barcode: String) = Unit
        override fun onBarcodeAccepted(barcode: String) = Unit
        override fun onSubtotalsChanged(subtotals: Subtotals) = Unit
        override fun onMessage(message: Message) = Unit

        // A cleared trip starts counting from an empty basket.
        override fun onCleared() {
            quantities = emptyMap()
        }

        override fun onRedirect(redirectEnum: Redirect, message: Message?) = Unit
        override fun onPromptRequired(prompt: Prompt) = Unit
        override fun onError(throwable: Throwable) = Unit
        override fun shouldInterceptBarcode(barcode: String) = false
    }
}
