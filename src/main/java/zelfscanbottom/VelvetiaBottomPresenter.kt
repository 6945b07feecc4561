package zelfscanbottom

import androidx.lifecycle.Observer
import nl.ah.appie.dto.velvetia.Basket
import nl.ah.appie.dto.velvetia.Item
import nl.ah.appie.dto.velvetia.Message
import nl.ah.appie.dto.velvetia.Prompt
import repository.BasketRepository
import repository.TripRepository

/**
 * The handscanner's bottom bar: the basket's subtotals, the scan button (enabled while the trip
 * is active) and the popup of the item scanned last.
 */
class VelvetiaBottomPresenter(
    private val view: VelvetiaBottomContract,
    private val basketRepository: BasketRepository,
    private val tripEvents: TripRepository,
    private val popupDismissed: ItemPopupDismissedListener,
) : TripRepository.Listener {

    private var popupVisible = false
    private val basketObserver = Observer<Basket> { view.showSubtotals(it.totals, true) }

    /** Scanning is possible while the trip runs. */
    val isScanEnabled: Boolean
        get() = tripEvents.active

    fun onResume() {
        view.setItemPopupDismissedListener(popupDismissed)
        basketRepository.basketHolder.observeForever(basketObserver)
        tripEvents.addListener(this)
        if (isScanEnabled) view.enableScanButton() else view.disableScanButton()
    }

    fun onPause() {
        basketRepository.basketHolder.removeObserver(basketObserver)
        tripEvents.removeListener(this)
        view.setItemPopupDismissedListener(null)
    }

    fun onScanButtonPressed() {
        if (isScanEnabled) view.openScanner() else view.showScanningDisabledDialog()
    }

    fun onTotalsPanelPressed() {
        view.openDiscountOverview()
    }

    /** A long press on the totals shows them again from the basket. */
    fun onTotalsPanelLongPressed() {
        view.showTotalsLoading(true)
        view.showSubtotals(basketRepository.currentBasket().totals, true)
        view.hideTotalsLoading()
    }

    /** The menu button shows or hides the popup of the item scanned last. */
    fun onMenuClick() {
        popupVisible = !popupVisible
        view.updatePopup(popupVisible)
    }

    fun onPopupDismissed() {
        popupVisible = false
    }

    override fun onItemUpdated(item: Item) {
        popupVisible = true
        view.showScannedItem(ScannedItemParams(item, autoDismiss = true))
    }

    override fun onScan(value: String): Boolean = false
    override fun onPrompt(prompt: Prompt) {}
    override fun onTripUpdated() {}
    override fun onTripEnded() {
        view.disableScanButton()
    }
    override fun onMessage(message: Message) {}
    override fun onInfo(value: String) {}
    override fun onItemsChanged(items: List<Item>) {}
    override fun onSelectionChanged(selected: Boolean) {}
    override fun onOpenUrl(url: String) {}
}
