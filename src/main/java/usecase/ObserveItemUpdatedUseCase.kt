/*
 * Each collection registers its own observer with the trip repository and removes it when
 * collection ends. The observer keeps the last item list it saw. On every change it diffs the new
 * list against that one and emits the resulting updates in order.
 */
package usecase

import androidx.recyclerview.widget.DiffUtil
import app.bridevel.BasketUpdate
import app.bridevel.BelbetorTripRepository
import app.bridevel.ItemDiffCallback
import app.bridevel.ItemListUpdateCallback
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
 * What each basket change did to its items: an item that won or lost its bonus, an item whose
 * quantity changed, an item that left the basket (with quantity 0). Written from its caller (the
 * popups' presenter).
 */
class ObserveItemUpdatedUseCase(private val tripRepository: BelbetorTripRepository) {
    /**
     * The flow is cold: nothing is observed until it is collected, and each collector gets a
     * separate observer with its own history.
     */
    operator fun invoke(): Flow<BasketUpdate> = callbackFlow {
        val observer = ItemUpdateObserver(this)
        tripRepository.addObserver(observer)
        awaitClose { tripRepository.removeObserver(observer) }
    }

    private class ItemUpdateObserver(private val scope: ProducerScope<BasketUpdate>) : BelbetorTripRepository.BelbetorObserver {
        /**
         * Starts empty, so the first change has no earlier quantities to compare and yields no
         * quantity or removal updates.
         */
        private var items: List<Item> = emptyList()

        override fun onItemsChanged(items: List<Item>) {
            // The stored list is replaced before emitting, so the next change is compared with
            // this one.
            val before = this.items
            this.items = items
            val updates = ArrayList<BasketUpdate>()
            // The diff reports the items whose bonus flag changed.
            DiffUtil.calculateDiff(ItemDiffCallback(before, items)).dispatchUpdatesTo(ItemListUpdateCallback(updates, items))
            // Barcodes already reported by the diff are skipped below, so one item never yields
            // two updates for the same change.
            val bonusChanged = updates.map { it.item.barcode }.toSet()
            items.forEach { item ->
                val old = before.firstOrNull { it.barcode == item.barcode } ?: return@forEach
                // For example, a barcode going from quantity 2 to 3 with no bonus change emits
                // QuantityChanged with the item at 3.
                if (old.quantity != item.quantity && item.barcode !in bonusChanged) updates += BasketUpdate.QuantityChanged(item)
            }
            // A barcode present before but absent now is emitted as Removed, a copy of its last
            // state with quantity 0.
            before.filter { old -> items.none { it.barcode == old.barcode } }.forEach { updates += BasketUpdate.Removed(it.copy(quantity = 0)) }
            // trySend never suspends the repository's callback, and its result is ignored.
            updates.forEach { scope.trySend(it) }
        }

        /**
         * The remaining repository events do not affect item updates.
         */
        override fun onBusyChanged(busy: Boolean) = Unit
        override fun onBarcodeUnknown(barcode: String) = Unit
        override fun onBarcodeAccepted(barcode: String) = Unit
        override fun onSubtotalsChanged(subtotals: Subtotals) = Unit
        override fun onMessage(message: Message) = Unit
        override fun onCleared() = Unit
        override fun onRedirect(redirectEnum: Redirect, message: Message?) = Unit
        override fun onPromptRequired(prompt: Prompt) = Unit
        override fun onError(throwable: Throwable) = Unit
        override fun shouldInterceptBarcode(barcode: String) = false
    }
}
