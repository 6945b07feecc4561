/*
 * Drives the delivery-discount screen. It loads bonus segments for a date range, maps them to view
 * items and publishes Loading, Failure, Empty or Success through a StateFlow. Navigation requests
 * leave as one-shot events over a channel. init starts the first load and three coroutines in
 * viewModelScope for favourite events, favourite flows and product-list changes. Favourite
 * handling is delegated to the injected swipe delegate.
 */
package pelnetro.presentation

import com.eldevex.albertheijn.R

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bonus3.BonusSegmentsCall
import app.delivery.discount.DeliveryDiscountItem
import app.delivery.discount.DeliveryDiscountSectionViewData
import app.errormapping.ErrorCodeMapper
import app.favorites3.DefaultSwipeToFavoriteBonusDelegate
import app.favorites3.SwipeToFavoriteBonusDelegate
import app.home.usecase.DeliveryDiscountInputs
import app.label.text.ResourceString
import app.models.FavoritesResult
import app.promotion2.PromotionItem
import app.settings.SnackbarData
import app.ui.destinations.Destination
import bonusgroupcard.ResponsiveAlvoVanViewDataMapper
import java.time.DayOfWeek
import java.time.LocalDate
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import listdomain.ListHolderUseCase
import listdomain.UpdateShoppableQuantityUseCase
import listmapping.mapList
import result.Result2
import productcard.AdaptiveProductCardViewDataFactory

internal class PelneTroViewModel constructor(
    observeListUseCase: ListHolderUseCase,
    internal val changeShoppableQuantityUseCase: UpdateShoppableQuantityUseCase,
    internal val alvoVanMapper: ResponsiveAlvoVanViewDataMapper,
    val productMapper: AdaptiveProductCardViewDataFactory,
    private val getDeliveryDiscountDealsUseCase: DeliveryDiscountInputs,
    savedStateHandle: SavedStateHandle,
    internal val swipeToFavoriteBonusDelegate: DefaultSwipeToFavoriteBonusDelegate
) : ViewModel(),
    SwipeToFavoriteBonusDelegate by swipeToFavoriteBonusDelegate {

    /**
     * Internal and mutable, while stateFlow exposes the same value read-only.
     */
    internal val state: MutableStateFlow<ViewState> = MutableStateFlow(ViewState.Loading)
    val stateFlow = state.asStateFlow()

    /**
     * Unbuffered channel, so each send suspends until a collector receives. receiveAsFlow hands
     * each destination to a single collector.
     */
    private val eventChannel: Channel<Destination> = Channel()
    val events = eventChannel.receiveAsFlow()

    /**
     * Null when no start date was saved. The refresh then falls back to today.
     */
    internal val startDate: LocalDate? = savedStateHandle.get<LocalDate>(START_DATE_KEY)

    init {
        refreshPelneTro()

        viewModelScope.launch {
            FavouritesEventsObserver(swipeToFavoriteBonusDelegate)()
        }

        viewModelScope.launch {
            FavouritesFlowCollector(this@PelneTroViewModel)()
        }

        viewModelScope.launch {
            ProductListEventsObserver(observeListUseCase, this@PelneTroViewModel)()
        }
    }

    /**
     * Only a Success state gets the snackbar. In any other state the favourite result is dropped
     * and the state is kept.
     */
    override fun handleResult(result: FavoritesResult) {
        state.update {
            (it as? ViewState.Success)?.copy(
                snackBarMessageViewData = when (result) {
                    is FavoritesResult.SuccessResult -> SnackbarData.Success(
                        iconRes = R.drawable.account_actions_favorite_on,
                        message = ResourceString(result.successMessage)
                    )

                    else -> SnackbarData.Failure(
                        iconRes = 2131232010,
                        message = ResourceString(R.string.favorite_bonus_failure_message),
                    )
                }
            ) ?: it
        }
    }

    fun refreshPelneTro() {
        state.update {
            // Every refresh, retry included, first replaces the current state, along with any
            // snackbar, with Loading.
            ViewState.Loading
        }
        viewModelScope.launch {
            // Without a selected delivery slot, the range runs from the start date (or today) to that week's Sunday
            val currentDeliveryDeal = getDeliveryDiscountDealsUseCase.getCurrentDeliveryTimeSlotUseCase.deliverySlot?.day
            // Without a slot, a Wednesday start requests Wednesday through that week's Sunday, and
            // a Sunday start requests Sunday alone.
            val fromDate = currentDeliveryDeal
                ?: startDate
                ?: LocalDate.now()
            // With a slot, both ends are the slot's day, so only that single day is requested.
            val toDate = currentDeliveryDeal
                ?: fromDate.with(DayOfWeek.SUNDAY)
            val result = getDeliveryDiscountDealsUseCase.deliveryDiscountRepository
                .getBonusSegments(BonusSegmentsCall(fromDate, toDate))
            // The error is mapped to a code for the failure view's progress indicator.
            if (result is Result2.Failure) {
                val error = result.error
                state.update {
                    ViewState.Failure(progressIndicatorState = ErrorCodeMapper.toErrorCode(error))
                }
            }
            if (result is Result2.Success) {
                // Each promotion becomes a view item. Alvo-van items go through alvoVanMapper, and
                // products go through mapList, both with the page name.
                val items = result.value.map { item ->
                    when (item) {
                        is PromotionItem.AlvoVanItem ->
                            DeliveryDiscountItem.AlvoVanItem(
                                alvoVanMapper.map(
                                    item.alvoVan,
                                    PAGE_NAME
                                )
                            )
                        is PromotionItem.ProductItem ->
                            item.product.mapList(productMapper, PAGE_NAME)
                    }
                }
                // All items go into one section, so Empty is shown exactly when the result had no
                // items.
                val deliveryDiscountSections = listOf(
                    DeliveryDiscountSectionViewData(
                        items = items,
                    )
                )
                state.update {
                    when {
                        deliveryDiscountSections.isEmpty() || deliveryDiscountSections.first().items.isEmpty() -> ViewState.Empty
                        // An existing Success is copied to keep its snackbar. Otherwise a new
                        // Success starts without one.
                        it is ViewState.Success -> it.copy(sections = deliveryDiscountSections)
                        else -> ViewState.Success(sections = deliveryDiscountSections, snackBarMessageViewData = null)
                    }
                }
            }
        }
    }

    /**
     * The screen's callbacks; each does what its function-reference class in app.pelnetro.ui does
     * (OnPlusClickedReference, DiscountsMultiReference kind 0, OnItemClickedReference,
     * DiscountsSearchReference kind 0, DiscountsDismissReference kind 0, OnRefreshReference,
     * OnBackPressedReference, OnBonusTermsReference). Only product items change the cart or open
     * the favorites sheet.
     */
    fun handlePlusClick(item: DeliveryDiscountItem) {
        if (item is DeliveryDiscountItem.ProductItem) {
            // Adds one unit of the product. Minus passes -1, and alvo-van items are ignored by
            // both.
            changeShoppableQuantityUseCase.updateQuantity(item.productCardViewData.originalProduct, 1)
        }
    }

    fun handleMinusClick(item: DeliveryDiscountItem) {
        if (item is DeliveryDiscountItem.ProductItem) {
            changeShoppableQuantityUseCase.updateQuantity(item.productCardViewData.originalProduct, -1)
        }
    }

    fun handleItemClick(item: DeliveryDiscountItem) {
        // Any item type opens details, unlike the handlers that accept only product items.
        sendNavigationDestination(Destination.DetailsDestination(item))
    }

    fun handleItemRightSwipe(item: DeliveryDiscountItem) {
        if (item is DeliveryDiscountItem.ProductItem) {
            // Opens the favourites destination with the underlying product, not the view data.
            sendNavigationDestination(Destination.AlmeTia(item.productCardViewData.originalProduct))
        }
    }

    fun handleSnackBarDismiss() {
        // Clearing applies only to Success. Other states stay as they are.
        state.update { (it as? ViewState.Success)?.copy(snackBarMessageViewData = null) ?: it }
    }

    fun handleRetryClick() {
        refreshPelneTro()
    }

    fun handleBackPress() {
        sendNavigationDestination(Destination.EmptyDestination())
    }

    fun handleBonusTermsClick() {
        sendNavigationDestination(Destination.ResourceDestination())
    }

    fun sendNavigationDestination(destination: Destination) {
        // Launched because send suspends until the events flow is collected. With no collector,
        // the coroutine waits until one appears or the scope is cancelled.
        viewModelScope.launch {
            eventChannel.send(destination)
        }
    }

    companion object {
        /**
         * Passed to both mappers for every item this screen shows.
         */
        private const val PAGE_NAME = "Bezorgaanbiedingen"
        private const val START_DATE_KEY = "START_DATE_KEY"
    }
}
