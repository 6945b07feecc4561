package app.bridevel

import app.dorderio.BelbetorApiClient
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nl.ah.appie.dto.belbetor.Basket
import nl.ah.appie.dto.belbetor.Item
import nl.ah.appie.dto.belbetor.Trip

/**
 * The self-scan basket: the cached basket and the observers that are told of its updates, each
 * once, in the order they registered. Quantity changes and removals are applied to the cache at
 * once and queued by barcode; a scheduled task sends them to the trip API one at a time. Written
 * from its callers.
 */
class BelbetorBasketRepository internal constructor(val apiClient: BelbetorApiClient) {
    interface Observer {
        fun onBasketUpdated(basket: Basket)

        fun onUpdateStarted()

        fun onUpdateFinished()

        fun onUpdateFailed()
    }

    // Empty until a trip loads its basket.
    val cache = BasketHolder().apply { basket = Basket() }

    // Observers may add or remove themselves while being notified.
    val observers: MutableSet<Observer> = CopyOnWriteArraySet()

    // Callbacks of the API calls run here, on the main thread.
    val viewModelCoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    // The queued quantity changes, replaced whole when the trip resets.
    var pendingUpdates = PendingUpdates()

    // The scheduled send of the queued updates; a new schedule replaces it.
    var apiCallFuture: Job? = null

    fun addObserver(observer: Observer) {
        observers.add(observer)
    }

    fun removeObserver(observer: Observer) {
        observers.remove(observer)
    }

    // Units in the cached basket; an item without a quantity counts as none.
    fun countScannedItems(): Int = cache.basket.items.sumOf { it.quantity ?: 0 }

    /**
     * Adds one unit of the scanned barcode to the trip. onTrip sees the trip first, then the basket
     * takes it, then onResult gets it on the main thread; failures reach onFailure there too.
     */
    fun scanBarcode(
        barcode: String,
        onTrip: (Trip) -> Unit,
        onResult: (Trip) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        apiClient.addItem(barcode, 1, TripSyncLambda(onTrip, this, onResult)) { error ->
            viewModelCoroutineScope.launch { scanBarcodeErrorCoroutine(onFailure, error) }
        }
    }

    /** Removes the item from the cached basket and queues its removal; null when it is not there. */
    fun removeItem(barcode: String, onTrip: (Trip) -> Unit, onError: (Throwable) -> Unit): Item? =
        cache.removeItem(barcode)?.also {
            queueUpdate(barcode, UpdateData(0, true, onTrip, onError))
        }

    /** Sets the item's quantity in the cached basket and queues the change; null when it is not there. */
    fun updateQuantity(quantity: Int, barcode: String, onTrip: (Trip) -> Unit, onError: (Throwable) -> Unit): Item? =
        cache.updateQuantity(quantity, barcode)?.also {
            queueUpdate(barcode, UpdateData(quantity, false, onTrip, onError))
        }

    // A later change of the same barcode replaces the queued one: only the last quantity is sent.
    private fun queueUpdate(barcode: String, update: UpdateData) {
        pendingUpdates.updatesByBarcode = pendingUpdates.updatesByBarcode + (barcode to update)
        BasketUpdatedNotifier(this, cache.basket).notifyObservers()
        scheduleUpdateTask(null)
    }

    /**
     * (Re)starts the send of the queued updates after delayMillis (500 ms when null), so a burst of
     * taps on one item sends a single change.
     */
    fun scheduleUpdateTask(delayMillis: Long?) {
        apiCallFuture?.cancel()
        UpdateScheduledNotifier(this).notifyObservers()
        apiCallFuture = viewModelCoroutineScope.launch {
            delay(delayMillis ?: 500L)
            flushUpdates()
        }
    }

    /** Sends the first queued update unless one is on its way; its success sends the next. */
    fun flushUpdates() {
        val (barcode, update) = pendingUpdates.updatesByBarcode.entries.firstOrNull()?.toPair() ?: return
        if (!pendingUpdates.applying.compareAndSet(false, true)) return
        pendingUpdates.updatesByBarcode = pendingUpdates.updatesByBarcode - barcode
        val onSuccess = ApplyBasketUpdateLambda(this, barcode, update)
        val onFailure: (Throwable) -> Unit = { error ->
            pendingUpdates.applying.set(false)
            update.failureCallback(error)
            viewModelCoroutineScope.launch { BasketUpdateFailedNotifier(this@BelbetorBasketRepository).notifyObservers() }
        }
        when {
            update.isAddition -> apiClient.addItem(barcode, update.quantity, onSuccess, onFailure)
            update.quantity == 0 -> apiClient.removeItem(barcode, onSuccess, onFailure)
            else -> apiClient.updateQuantity(barcode, update.quantity, onSuccess, onFailure)
        }
    }

    /**
     * Takes the trip's basket as the cached one. With canHandleUpdate the updates the trip answers
     * are done; updates still queued are applied again on top, so the cache keeps them.
     */
    fun applyTrip(trip: Trip, canHandleUpdate: Boolean) {
        val basket = trip.result?.basket ?: return
        if (canHandleUpdate) pendingUpdates.pendingUpdates = emptyList()
        synchronized(cache) {
            cache.basket = basket
            pendingUpdates.updatesByBarcode.forEach { (barcode, update) -> PendingUpdates.applyUpdate(barcode, update, cache) }
        }
        BasketUpdatedNotifier(this, cache.basket).notifyObservers()
    }
}
