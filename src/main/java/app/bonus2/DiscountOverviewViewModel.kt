package app.bonus2

import androidx.lifecycle.ViewModel
import app.lifecycle.observer.SingleEventLiveData
import bratetix.ScanScreenListener
import app.bridevel.BelbetorBasketRepository
import app.bridevel.BelbetorTripRepository
import nl.ah.appie.dto.belbetor.Message
import nl.ah.appie.dto.belbetor.Prompt
import nl.ah.appie.dto.belbetor.Redirect
import nl.ah.appie.dto.belbetor.Subtotals
import nl.ah.appie.dto.belbetor.Item
import order.tracking.DiscountItemMapper

/**
 * ViewModel for the discount overview screen.
 * Manages the discount items state and handles scanner observations.
 */
class DiscountOverviewViewModel internal constructor(
    private val screenViewAnalyticsManager: ScanScreenListener,
    private val basketRepository: BelbetorBasketRepository,
    private val discountTransformer : DiscountItemMapper,
    private val tripRepository: BelbetorTripRepository
) : ViewModel(), BelbetorTripRepository.BelbetorObserver {

    // LiveData for different UI state events
    private val _barcodeScanned = SingleEventLiveData<Unit>()
    val barcodeScanned: SingleEventLiveData<Unit> = _barcodeScanned

    private val _emptyDiscounts = SingleEventLiveData<Unit>()
    val emptyDiscounts: SingleEventLiveData<Unit> = _emptyDiscounts

    private val _discountItems = SingleEventLiveData<List<DiscountItem>>()
    /**
     * Single-event LiveData, so each post is delivered once and not replayed on re-observation.
     */
    val discountItems: SingleEventLiveData<List<DiscountItem>> = _discountItems
    /**
     * Updates discount information based on the current basket state.
     * Processes regular discounts and percentage discounts differently.
     */
    fun updateDiscounts() {
        // Reads the cached basket only; it triggers no fetch, so results reflect the last cached
        // state.
        val basket = basketRepository.cache.basket
        discountTransformer.transform(basket).let { items ->
            if (items.isEmpty()) {
                // An empty result is signalled on its own channel, so the item list is never
                // posted empty and observers keep their last list.
                _emptyDiscounts.postValue(Unit)
            } else {
                _discountItems.postValue(items)
            }
        }
    }

    /**
     * Every basket change recomputes the whole discount list from the cache.
     */
    override fun onItemsChanged(items: List<Item>) = updateDiscounts()
    override fun shouldInterceptBarcode(barcode: String): Boolean {
        // Returning true consumes every barcode while this screen observes; the UI only learns
        // that one was scanned, not which.
        _barcodeScanned.postValue(Unit)
        return true
    }

    // Other BelbetorTripRepository.BelbetorObserver methods
    override fun onBarcodeAccepted(barcode: String) {
    }
    override fun onBarcodeUnknown(barcode: String) {}
    override fun onSubtotalsChanged(totals: Subtotals) {}
    override fun onMessage(message: Message) {}
    override fun onPromptRequired(prompt: Prompt) {}
    override fun onError(throwable: Throwable) {}
    override fun onRedirect(redirect: Redirect, message: Message?) {}
    override fun onBusyChanged(busy: Boolean) {}
    override fun onCleared() {}

    /** The basket's discounts as they stand when the screen starts. */
    fun onStart() = updateDiscounts()

    /** While in front, the screen follows the trip: basket changes and scanned codes come here. */
    fun onResume() = tripRepository.addObserver(this)

    fun onPause() = tripRepository.removeObserver(this)
}
