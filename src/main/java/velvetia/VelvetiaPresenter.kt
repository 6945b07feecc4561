package velvetia

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.listitems.LegacySectionHeader
import com.eldevex.albertheijn.R
import liststate.ListStateProvider
import navigation.ScannerNavigator
import nl.ah.appie.dto.velvetia.Item
import nl.ah.appie.dto.velvetia.Message
import nl.ah.appie.dto.velvetia.Prompt
import nl.ah.appie.model.list.ListLine
import nl.ah.appie.velvetia.checkout.VelvetiaCheckoutActivity
import ordermode.OrderModeHelper
import repository.BasketRepository

/**
 * The handscanner's main screen: the shopping list beside the scanned items. A scanned product
 * crosses its line off the list; the tabs count the scans and the lines still to get.
 */
class VelvetiaPresenter(
    private val activity: Activity,
    private val view: VelvetiaView,
    private val navigator: ScannerNavigator,
    private val orderModeHelper: OrderModeHelper,
    private val basketRepository: BasketRepository,
    private val tripEvents: repository.TripRepository,
    private val trip: data.TripRepository,
) : repository.TripRepository.Listener {

    private var bottomView: View? = null

    fun attachBottomView(bottomView: View) {
        this.bottomView = bottomView
    }

    /** Shows the current shopping list, grouped by its lines' categories where the list config asks so. */
    fun loadList() {
        view.setProgressVisible(true)
        val provider = activity as ListStateProvider
        val lines: List<ListLine<*>> = try {
            orderModeHelper.currentMyList()?.lines.orEmpty()
        } catch (e: RuntimeException) {
            view.showPendingUpdatesFailed()
            emptyList()
        }
        provider.stateComponent.holder().lines = lines
        // Copies, so that a line crossed off later shows as a change.
        val shown = lines.map { it.copy() }
        val rows = if (provider.config.config().showSectionHeaders) {
            shown.groupBy { it.sorting.categoryLabel }.flatMap { (label, group) ->
                if (label.isNullOrEmpty()) group else listOf(LegacySectionHeader(title = label)) + group
            }
        } else shown
        (activity.findViewById<RecyclerView>(R.id.my_list_listview)?.adapter as? VelvetiaListAdapter)?.items = rows
        view.setListTabCount(lines.count { !it.isStricken })
        view.setScannerTabCount(basketRepository.currentBasket().items.size)
        view.setProgressVisible(false)
    }

    fun onResume() {
        tripEvents.addListener(this)
        bottomView?.isEnabled = true
    }

    fun onPause() {
        tripEvents.removeListener(this)
    }

    fun release() {
        tripEvents.removeListener(this)
        bottomView = null
    }

    /** The tooltip about crossing off explains the list page while nothing is scanned yet. */
    fun onPageSelected(position: Int) {
        val listShown = position == VelvetiaPagerAdapter.LIST_PAGE
        if (listShown && basketRepository.currentBasket().items.isEmpty()) view.showTooltip() else view.hideTooltip()
    }

    fun onTooltipClick() {
        view.hideTooltip()
    }

    fun onListLineClick(line: ListLine<*>) {
        navigator.openScanner(line.shoppable.title)
    }

    fun onNavigationClick() {
        view.close()
    }

    fun onStartCheckoutClick() {
        bottomView?.isEnabled = false
        activity.startActivityForResult(Intent(activity, VelvetiaCheckoutActivity::class.java), REQUEST_CHECKOUT)
    }

    fun onCheckoutStarted() {
        loadList()
    }

    fun onCheckoutCancelled() {
        trip.clearTrip()
        view.close()
    }

    fun onScanTimeout() {
        trip.clearTrip()
        view.close()
    }

    fun onSeldeNex(seldeNex: String) {
        trip.seldeNex = seldeNex
    }

    /** Scanned items cross their lines off the list; a newly crossed line makes the list tab light up. */
    override fun onItemsChanged(items: List<Item>) {
        if (items.isNotEmpty()) view.hideTooltip()
        val list = orderModeHelper.currentMyList()
        val scanned = items.map { it.description.lowercase() }.toSet()
        val crossed = list?.lines.orEmpty().filter { !it.isStricken && it.shoppable.title.lowercase() in scanned }
        crossed.forEach { list?.setCrossedOff(it, true) }
        if (crossed.isNotEmpty()) {
            loadList()
            view.highlightListTab()
        }
        // After the list's reload, which counts the basket the backend last sent.
        view.setScannerTabCount(items.size)
    }

    override fun onScan(value: String): Boolean = false
    override fun onPrompt(prompt: Prompt) {}
    override fun onTripUpdated() {}
    override fun onTripEnded() {}
    override fun onMessage(message: Message) {}
    override fun onItemUpdated(item: Item) {}
    override fun onInfo(value: String) {}
    override fun onSelectionChanged(selected: Boolean) {}
    override fun onOpenUrl(url: String) {}

    companion object {
        /** The request code whose result tells whether the checkout started (44) or was cancelled (55). */
        const val REQUEST_CHECKOUT = 71
    }
}
