/*
 * Builds one discount row for each discount in the current basket and publishes the result as
 * one-shot events. A non-empty list goes to discountItems, and an empty one to noDiscountsEvents;
 * each case has its own page tracking. Between resumeState and pauseState it listens to
 * TripRepository: a scan emits a scan event, and a change in basket items rebuilds the list. All
 * other listener callbacks are ignored.
 */
package nl.ah.appie.velvetia.discountoverview

import analytics.PageTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import discounts.DiscountItem
import discounts.DiscountItemMapper
import livedata.MutableEventFlow
import insights.ZelfscanAnalytics
import money.DimenResolver
import nl.ah.appie.dto.velvetia.Item
import nl.ah.appie.dto.velvetia.Message
import nl.ah.appie.dto.velvetia.Prompt
import repository.BasketRepository
import repository.TripRepository
import app.tracking6.EventTracker
import tracking.PageViewEvent
import java.util.regex.Pattern

/**
 * Creates the list of discounts of the current velvetia basket.
 */
class DiscountOverviewViewModel(
    private val analytics: ZelfscanAnalytics,
    private val basketRepository: BasketRepository,
    private val discountMapper: DiscountItemMapper,
    private val eventTracker: EventTracker,
    private val tripRepository: TripRepository,
) : ViewModel(), TripRepository.Listener {
    private val mutableScanEvents = MutableEventFlow<Unit>()
    val scanEvents: LiveData<Unit> = mutableScanEvents
    private val mutableNoDiscountsEvents = MutableEventFlow<Unit>()
    val noDiscountsEvents: LiveData<Unit> = mutableNoDiscountsEvents
    private val mutableDiscountItems = MutableEventFlow<List<DiscountItem>>()
    val discountItems: LiveData<List<DiscountItem>> = mutableDiscountItems

    fun resetState() {
        // Every reset counts as a page view, then the list is rebuilt from the basket as it is
        // now.
        analytics.tracker.track(PageViewEvent("/discount-overview-item"))
        loadDiscounts()
    }

    private fun loadDiscounts() {
        val basket = basketRepository.currentBasket()
        val discountItems = basket.discounts.map { discount ->
            if (Pattern.compile("^\\d+perc_mini").matcher(discount.icon.orEmpty()).matches()) {
                DiscountItem(
                    discountMapper.discountedItems(discount, basket),
                    DimenResolver.toAmount(-discount.discount),
                    true,
                    text = discount.text
                )
            } else {
                DiscountItem(
                    discountMapper.discountedItems(discount, basket),
                    DimenResolver.toAmount(-discount.discount),
                    promoLabel = discount.items?.asSequence()?.map { barcode ->
                        basket.items.firstOrNull { it.barcode == barcode }?.bonusInfo?.promoLabel
                    }?.firstOrNull { it != null } ?: discount.text.takeUnless { text -> text.isNullOrEmpty() }
                )
            }
        }

        // The list is empty only when the basket has no discounts, since each discount maps to
        // exactly one row.
        if (discountItems.isNotEmpty()) {
            mutableDiscountItems.emit(discountItems)
            PageTracker.trackPage("/korting", eventTracker)
        } else {
            mutableNoDiscountsEvents.emit(Unit)
            PageTracker.trackPage("/korting-niet-beschikbaar", eventTracker)
        }
    }

    override fun onScan(value: String): Boolean {
        // Emitted for every scanned value; the activity answers by opening its scan screen.
        mutableScanEvents.emit(Unit)
        return true
    }

    override fun onPrompt(prompt: Prompt) {

    }

    override fun onTripUpdated() {

    }

    override fun onTripEnded() {

    }

    override fun onMessage(message: Message) {

    }

    override fun onItemUpdated(item: Item) {

    }

    override fun onInfo(value: String) {

    }

    override fun onItemsChanged(items: List<Item>) {
        // A change in items can change the applied discounts, so the whole list is rebuilt. If the
        // result is empty, this emits the no-discounts event, which closes the activity.
        loadDiscounts()
    }

    override fun onSelectionChanged(selected: Boolean) {

    }

    override fun onOpenUrl(url: String) {

    }

    fun pauseState() {
        // This undoes resumeState in reverse order: deactivate first, then remove the listener.
        tripRepository.setActive(false)
        tripRepository.removeListener(this)
    }

    fun resumeState() {
        tripRepository.addListener(this)
        tripRepository.setActive(true)
    }
}
