package popups

import bratetix.BasketItemListener
import bratetix.ScanScreenListener
import kotlinx.coroutines.Dispatchers
import easteregg.BonusEasterEggTrigger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.belbetor.mapping.DefaultItemMapper
import nl.ah.appie.dto.belbetor.Item
import com.eldevex.albertheijn.R
import nl.ah.appie.belbetor.popups.views.PopupImage
import nl.ah.appie.belbetor.popups.views.PopupItem
import app.belbetor.rules.centsToEuros
import app.belbetor.rules.hasAikFlag
import app.belbetor.rules.hasBokFlag
import app.belbetor.rules.hasEmgFlag
import app.belbetor.rules.hasPaymentMethodFlag
import belbetor.sound.BelbetorSoundPlayer
import app.label.text.ResourceString
import usecase.DecreaseItemQuantityUseCase
import usecase.IncreaseItemQuantityUseCase
import usecase.ObserveItemScannedUseCase
import usecase.ObserveItemUpdatedUseCase
import java.math.BigDecimal

/**
 * Presenter responsible for managing the Popups View component.
 *
 * @property bonusEasterEggTrigger Counts taps on the card image for the bonus easter egg
 * @property mapper Maps items to popups when item had quantity
 * @property soundPlayer Plays sounds when an item event occurs
 */
class PopupsViewPresenter(
    internal val bonusEasterEggTrigger: BonusEasterEggTrigger,
    private val decreaseItemQuantityUseCase: DecreaseItemQuantityUseCase,
    private val increaseItemQuantityUseCase: IncreaseItemQuantityUseCase,
    private val mapper: DefaultItemMapper,
    internal val observeItemScannedUseCase: ObserveItemScannedUseCase,
    internal val observeItemUpdatedUseCase: ObserveItemUpdatedUseCase,
    internal val belbetorScreenViewAnalyticsManager: ScanScreenListener,
    private val belbetorStoreInteractionAnalyticsManager: BasketItemListener,
    internal val soundPlayer: BelbetorSoundPlayer,
) {

    /**
     * SupervisorJob keeps one failed launch, such as a card click, from cancelling the
     * long-running item observer.
     */
    internal val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    // Cancelled when the quantity changes or no item is given
    internal var scanningJob: Job? = null

    /**
     * Holds the latest item of the shown product popup, updated from basket changes; null until
     * one arrives.
     */
    val popupState = MutableStateFlow<Item?>(null)

    /**
     * Read by the update collector to decide whether an emission concerns the visible popup.
     */
    internal var currentPopup: PopupItem? = null

    fun bind() {
        scope.launch {
            PopupsBindContinuation(this@PopupsViewPresenter).invoke()
        }
    }

    /**
     * Switches the image of the given card popup.
     */
    fun onCardPopupImageClicked(popup: PopupItem.Card) {
        scope.launch {
            CardPopupImageClickedLambda(this@PopupsViewPresenter, popup).invoke()
        }
    }

    internal var popupListener: PopupCardHandler? = null

    /**
     * Starts driving the view: scanned items become the popup state, the state becomes shown or
     * hidden popups, and item updates refresh the shown product.
     */
    fun attachView(view: PopupCardHandler) {
        popupListener = view
        scope.launch { observeItems() }
        scope.launch { bindPopupState() }
        bind()
    }

    fun detachView() {
        popupListener = null
        scope.coroutineContext.cancelChildren()
    }

    /**
     * A tap on the overlay beside the popups closes the one shown.
     */
    fun onOverlayClicked() {
        popupState.value = null
    }

    /**
     * Decreases the quantity of the item by one.
     */
    fun removeItem(item: Item) {
        // Cancelled before the quantity change so a pending scan result cannot show a popup for a
        // stale quantity.
        scanningJob?.cancel()
        belbetorStoreInteractionAnalyticsManager.onItemRemoved(item)
        decreaseItemQuantityUseCase.invoke(item.barcode)
    }

    /**
     * Increases the quantity of the item by one.
     */
    fun addItem(item: Item) {
        scanningJob?.cancel()

        // A null result means no item was increased, so no analytics event is sent.
        val updatedItem = increaseItemQuantityUseCase.invoke(item.barcode) ?: return

        belbetorStoreInteractionAnalyticsManager.onItemAdded(updatedItem)
    }

    /**
     * Handles input by mapping the [Item] to a [PopupItem] on an IO scheduler.
     *
     * @param item The [Item] to be processed
     */
    internal suspend fun handleInput(item: Item?) {
        // Cancel the pending job when there is no item
        if (item == null) scanningJob?.cancel()

        // Map scanned item to mapped PopupItem then show or hide based on the item's state
        val viewData = withContext(Dispatchers.IO) {
            when {
                // A null item hides the current popup through handleShowAndHide.
                item == null -> null
                item.hasBokFlag() -> PopupItem.Card(
                    hintText = ResourceString(R.string.card_menu_barcode_hint, null),
                    number = item.barcode,
                    name = item.description,
                    image = PopupImage.Image(R.drawable.ui_scan_card_barcode),
                    isFlippable = true,
                    originalItem = item,
                )
                // The personal card number is read with a non-null assertion, so an item with this
                // flag but no private value throws here.
                item.hasAikFlag() -> PopupItem.Card(
                    hintText = null,
                    name = item.description,
                    number = item.private!!,
                    image = PopupImage.Image(R.drawable.my_ah_pers_card),
                    isFlippable = false,
                    originalItem = item,
                )
                // Deposit receipts and payment methods treat a missing quantity as 1, while
                // ordinary items with no quantity show nothing. A quantity of 0 or less means
                // removed, so no popup.
                item.hasEmgFlag() -> when (item.quantity ?: 1) {
                    in Int.MIN_VALUE..0 -> null
                    else -> PopupItem.DepositReceipt(
                        barcode = item.barcode,
                        price = item.price?.centsToEuros() ?: BigDecimal.ZERO,
                        originalItem = item,
                    )
                }
                // The quantity is written back so the mapper sees 1 instead of null.
                item.hasPaymentMethodFlag() -> when (val quantity = item.quantity ?: 1) {
                    in Int.MIN_VALUE..0 -> null
                    else -> mapper.mapItem(item.copy(quantity = quantity))
                }
                else -> when (item.quantity) {
                    null -> null
                    in Int.MIN_VALUE..0 -> null
                    else -> mapper.mapItem(item)
                }
            }
        }

        // Runs back on the main scheduler after the IO mapping finishes.
        handleShowAndHide(viewData)
    }

    /**
     * Shows the new popup and hides the previous one, or updates the popup in place
     * when it shows the same card number or product barcode.
     *
     * @param data The [PopupItem] data to show
     */
    internal suspend fun handleShowAndHide(data: PopupItem?) {
        val oldItem = currentPopup
        // currentPopup is set before any listener call so the listeners and the update collector
        // already see the new popup.
        val newItem = data.also { currentPopup = it }

        if (oldItem != null && newItem != null) {
            // Same card number or same barcode counts as the same popup, e.g. a card flip or a
            // quantity change, which updates it in place instead of hiding and reshowing.
            val shouldKeepSameCard = when {
                newItem is PopupItem.Card && oldItem is PopupItem.Card -> newItem.number == oldItem.number
                newItem is PopupItem.ProductItem && oldItem is PopupItem.ProductItem -> newItem.barcode == oldItem.barcode
                else -> false
            }

            if (shouldKeepSameCard) {
                popupListener?.onCardDismissed(newItem)
                // Returning here keeps the easter egg tap count, so taps that flip the same card
                // still add up.
                return
            }
        }

        if (oldItem != null) {
            popupListener?.hide(oldItem)
        }

        if (newItem != null) {
            popupListener?.show(newItem)
        }

        // Any real popup change restarts the easter egg count from zero.
        bonusEasterEggTrigger.tapCount = 0
    }
}
