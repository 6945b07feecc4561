/*
 * Builds the state of the orders overview list and turns its clicks into navigation actions. One
 * coroutine loads orders through GetOrdersUseCase at start and on each dataLoadEvents signal,
 * stores the result and publishes an OrdersState. A second coroutine feeds that signal from the
 * connection monitor whenever the connection is up while the state is Error. makeViewData turns
 * the loaded orders into an ordered list of OrderHubItem rows, and the expand/collapse row
 * rebuilds that list from the stored result without loading again. Click handlers track analytics
 * and emit OrderHubAction values on eventState.
 */
package myorders.overview

import com.eldevex.albertheijn.R

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.event.OrderDeliveryEvent
import analytics.event.ShowAllToBeDeliveredEvent
import analytics.event.StartFirstOrderEvent
import analytics.event.StartNewOrderEvent
import app.analytics8.DefaultScreenViewProvider
import app.analytics8.ScreenViewProvider
import app.cache.ValiditySource
import app.dates.LocaleSettings
import app.dates.formatMonthDay
import app.helpers.capitalizeFirst
import app.label.text.RawString
import app.label.text.ResourceString
import app.member.holder.MemberSessionHolder
import app.member.holder.ObserveMemberUseCase
import app.network.ConnectionMonitor
import app.order.OrderUiHelper.getOrderStatusText
import app.order.viewdata.MessageWithButtonViewData
import app.order.viewdata.OrderViewData
import app.order.viewdata.OrderViewType
import app.order.viewdata.OrdersState
import app.order.viewdata.SubTitleViewData
import app.order2.ClaimStatus
import app.order2.OrderModel
import app.performance.ActionTracker
import app.promotion.PromotionDismissKey
import app.tracking6.EventTracker
import app.util.result.ApiError
import composables.CancelledStatusColor
import composables.DiscountImageComposable
import composables.ImageComposable
import composables.StatusTextColor
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import result.Result2
import listdomain.GetOrdersUseCase
import myorders.overview.maker.OrdersEmptyStateMaker
import myorders.overview.maker.OrdersMaker
import app.premium.domain.SavePremiumPromotionBannerDismissedUseCase
import app.premium.domain.ShouldShowPremiumPromotionBannerUseCase
import ordermode.OrderModeHelper

/**
 * Extends ViewModel so both loading coroutines and every launched handler run in viewModelScope
 * and stop when it is cleared; screen views are delegated to DefaultScreenViewProvider.
 */
class OrdersOverviewViewModel(
    private val connectionMonitor: ConnectionMonitor,
    private val dataValidity: ValiditySource,
    eventTracker: EventTracker,
    internal val fetchMemberUseCase: MemberSessionHolder,
    private val getOrdersUseCase: GetOrdersUseCase,
    private val observeMemberUseCase: ObserveMemberUseCase,
    private val orderModeHelper: OrderModeHelper,
    private val performanceActionMonitor: ActionTracker,
    internal val saveMyOrdersPremiumPromotionBannerDismissedUseCase: SavePremiumPromotionBannerDismissedUseCase,
    private val shouldShowMyOrdersPremiumPromotionBannerUseCase: ShouldShowPremiumPromotionBannerUseCase,
    private val viewDataMaker: OrdersMaker,
    private val ordersEmptyStateMaker: OrdersEmptyStateMaker
) : ViewModel(), ScreenViewProvider by DefaultScreenViewProvider("/producten/eerder-gekocht/bestellingen", eventTracker) {

    /**
     * This is a reload signal with no replay and no buffer: emit suspends until the load loop
     * takes the value, and a value emitted while no one is subscribed is lost, so the first load
     * comes from onStart, not from this flow.
     */
    internal val dataLoadEvents = MutableSharedFlow<Unit>()
    /**
     * The same flow object under a second name; the load loop collects this one.
     */
    private val refreshFlow: Flow<Unit> = dataLoadEvents
    /**
     * Starts as Loading; it is internal so LoadingTriggerMapFlow can check whether it is Error.
     */
    internal val _mutableViewState = MutableStateFlow<OrdersState>(OrdersState.Loading)
    val viewState: StateFlow<OrdersState> = _mutableViewState.asStateFlow()
    private val _isLoading = MutableStateFlow(true)
    private val onDataLoaded = MutableSharedFlow<Unit>()
    // The navigation the overview's clicks ask for (OrdersOverviewNavigationEffect collects it).
    internal val mutableEventState = MutableSharedFlow<OrderHubAction>(extraBufferCapacity = 1)
    /**
     * Read-only view of the actions; since there is no replay, a collector gets only actions
     * emitted after it subscribes.
     */
    val eventState: SharedFlow<OrderHubAction> = mutableEventState
    // the last loaded orders and whether the upcoming ones show only the first two,
    // so the expand/collapse row can rebuild the list without loading it again.
    private var loadedOrders: Result2<ApiError, GetOrdersUseCase.OrdersResult>? = null
    private var isCollapsed = true

    init {
        // In the load loop, onStart injects one Unit so the list loads as soon as the view model
        // is created, and collectLatest cancels a running load when a new signal arrives, so the
        // newest request wins.
        viewModelScope.launch {
            refreshFlow
                .onStart { emit(Unit) }
                .collectLatest {
                    _isLoading.value = true
                    val orders = getOrdersUseCase()
                    // The result is stored and the list reset to collapsed before publishing, so a
                    // later expand/collapse click works from this load and every reload shows the
                    // first two upcoming orders again.
                    loadedOrders = orders
                    isCollapsed = true
                    _mutableViewState.value = handleLoadResult(orders, isCollapsed = true)
                    _isLoading.value = false
                    onDataLoaded.emit(Unit)
                }
        }

        // In the reconnect loop, each signal from the trigger chain asks the load loop for a
        // reload; emit suspends until the load loop receives it.
        viewModelScope.launch {
            createDataLoadingTrigger().collect {
                dataLoadEvents.emit(Unit)
            }
        }
    }

    // The route's handlers, run by their coroutine classes.
    fun onRefresh() {
        viewModelScope.launch(block = OnRefreshCoroutine(this))
    }

    fun onActivateOrdering() {
        viewModelScope.launch(block = OnOrderingActivatedCoroutine(this))
    }

    fun onPremiumBannerClicked() {
        // tryEmit never suspends; with one buffer slot, an action emitted while a previous one
        // still waits for the collector is dropped.
        mutableEventState.tryEmit(OrderHubAction.Promotion)
    }

    fun onClosePremiumBanner() {
        // Both calls run in order inside one coroutine, and the second starts only after the first
        // returns.
        viewModelScope.launch {
            closePremiumBanner()
            closePremiumBannerDismiss()
        }
    }

    fun onCreateOrderSuggestionClicked() {
        eventTracker.track(StartNewOrderEvent())
        mutableEventState.tryEmit(OrderHubAction.CheckIn)
    }

    // The info banner is the order mode's order; it opens that list.
    fun onInfoBannerClicked() {
        mutableEventState.tryEmit(OrderHubAction.MyList)
    }

    fun onOrderClicked(type: OrderViewType, orderId: Long) {
        // isDelivered is true only for history rows, whose type is always Closed; upcoming rows
        // are Opened or Reopened.
        eventTracker.track(OrderDeliveryEvent(isDelivered = type == OrderViewType.Closed))
        mutableEventState.tryEmit(OrderHubAction.OrderDetail(orderId))
    }

    /** The expand/collapse row: shows all upcoming orders or the first two again; showing all is tracked. */
    fun onExpandCollapseClicked() {
        // Does nothing until the first load has stored a result.
        val orders = loadedOrders ?: return
        // Only the switch from collapsed to expanded is tracked.
        if (isCollapsed) eventTracker.track(ShowAllToBeDeliveredEvent())
        isCollapsed = !isCollapsed
        // Copies the new value so the launched coroutine renders the mode of this click even if
        // another click flips the field first.
        val collapsed = isCollapsed
        // handleLoadResult suspends, so the rebuild runs in a coroutine; it reads the local order
        // and the banner decision again, so those can differ from the last load.
        viewModelScope.launch {
            _mutableViewState.value = handleLoadResult(orders, isCollapsed = collapsed)
        }
    }

    fun onStartOrdering() {
        eventTracker.track(StartFirstOrderEvent())
        mutableEventState.tryEmit(OrderHubAction.CheckIn)
    }

    // Emits once the connection is available again while the screen shows an error
    private fun createDataLoadingTrigger(): Flow<Unit> =
        LoadingTriggerUnitFlow(
            LoadingTriggerFilterFlow(
                LoadingTriggerMapFlow(connectionMonitor.isConnected, this)
            )
        )

    /**
     * Failure becomes Error, the state that lets the reconnect trigger request a reload; Success
     * is built into rows with the order mode's current order as the local order.
     */
    private suspend fun handleLoadResult(
        result: Result2<ApiError, GetOrdersUseCase.OrdersResult>,
        isCollapsed: Boolean
    ): OrdersState {
        return when (result) {
            // The local order is the order mode's (FetchScreenDataContinuation's orderModeOrder).
            is Result2.Success -> makeViewData(
                openOrders = result.value.openOrders,
                closedOrders = result.value.closedOrders,
                localOrder = orderModeHelper.orderModel,
                isCollapsed = isCollapsed
            )
            is Result2.Failure -> OrdersState.Error
        }
    }

    /**
     * Rows come in this order: the premium banner, the info banner for the local order, the
     * upcoming section or a create-order suggestion, two or all upcoming orders with a toggle,
     * then the history section. A result with no rows yields the maker's empty state instead of
     * Content.
     */
    private suspend fun makeViewData(
        openOrders: List<OrderModel>,
        closedOrders: List<OrderModel>,
        localOrder: OrderModel?,
        isCollapsed: Boolean
    ): OrdersState {
        // Begin by fetching whether we should show the promotion banner for My Orders Premium
        val shouldShowPromotionBanner =
            shouldShowMyOrdersPremiumPromotionBannerUseCase(PromotionDismissKey.MY_ORDERS)
        val items = mutableListOf<OrderHubItem>()

        // Start with the local active order if it's available with a timeslot
        if (localOrder?.timeSlot != null) {
            // A reopened local order gets no info banner; a local order in any other state with a
            // time slot shows its date and its start and end times.
            if (localOrder.state != ClaimStatus.REOPENED) {
                val timeSlot = localOrder.timeSlot
                val orderedDate = timeSlot.start.toLocalDate()
                // LocalTime.toString gives HH:mm when seconds are zero, so a slot from nine to ten
                // renders its times as 09:00 and 10:00.
                val timeSlotString = ResourceString(
                    R.string.orders_active,
                    listOf(
                        formatMonthDay(orderedDate),
                        timeSlot.start.toLocalTime().toString(),
                        timeSlot.end.toLocalTime().toString()
                    )
                )
                items.add(OrderHubItem.InfoBannerItem(timeSlotString))
            }
        }

        // Check if there are closed orders
        val hasClosedOrders = closedOrders.isNotEmpty()

        // With no open order and no local order, the upcoming section appears only to suggest a
        // new order when history exists; with no closed orders either, nothing is added here and
        // the list ends up Empty.
        if (openOrders.isEmpty() && localOrder == null) {
            if (hasClosedOrders) {
                items.add(OrderHubItem.SectionItem(ResourceString(R.string.orders_upcoming)))
                items.add(
                    OrderHubItem.CreateOrderSuggestionItem(
                        MessageWithButtonViewData(
                            message = ResourceString(R.string.orders_no_upcoming_orders),
                            buttonLabel = ResourceString(R.string.orders_create)
                        )
                    )
                )
            }
        } else {
            // A local order with no open orders reaches this branch but adds no header and no
            // order rows here.
            if (openOrders.isNotEmpty()) {
                items.add(OrderHubItem.SectionItem(ResourceString(R.string.orders_upcoming)))
            }

            // Each open order becomes a row titled with its delivery date as full weekday name,
            // day and full month name in the app locale, first letter capitalised; the icon and
            // colour are lambdas, not evaluated while the list is built.
            val upcomingOrders = openOrders.map { order ->
                val deliveryDate = DateTimeFormatter.ofPattern("EEEE d MMMM", LocaleSettings.appLocale)
                    .format(order.deliveryDate).capitalizeFirst()

                val dateText = RawString(deliveryDate)

                val subTitle = SubTitleViewData(
                    color = { StatusTextColor(order)(currentComposer, 0) as Color },
                    text = getOrderStatusText(order)
                )

                OrderViewData(
                    icon = { DiscountImageComposable(item = order)(currentComposer, 0) },
                    subTitle = subTitle,
                    title = dateText,
                    orderId = order.orderId,
                    type = when (order.state) {
                        // Only REOPENED orders get the Reopened type; every other state is Opened.
                        ClaimStatus.REOPENED -> OrderViewType.Reopened
                        else -> OrderViewType.Opened
                    }
                )
            }

            // Show the expand/collapse option only when there are more than two upcoming orders
            if (upcomingOrders.size > 2 && isCollapsed) {
                // For example, five upcoming orders in collapsed mode add only the first two rows;
                // in expanded mode, or with at most two orders, all rows are added.
                items.addAll(upcomingOrders.take(2).map { OrderHubItem.OrderItem(it) })
            } else {
                items.addAll(upcomingOrders.map { OrderHubItem.OrderItem(it) })
            }

            if (upcomingOrders.size > 2) {
                // The toggle carries isCollapsed so the row reflects the current mode; with two or
                // fewer upcoming orders there is no toggle.
                items.add(OrderHubItem.ExpandCollapseItem(isCollapsed))
            }
        }

        if (hasClosedOrders) {
            items.add(OrderHubItem.SectionItem(ResourceString(R.string.orders_history)))
            // History rows are always Closed and use CancelledStatusColor and ImageComposable,
            // where upcoming rows use StatusTextColor and DiscountImageComposable.
            val closedOrdersItems = closedOrders.map { order ->
                val deliveryDate = DateTimeFormatter.ofPattern("EEEE d MMMM", LocaleSettings.appLocale)
                    .format(order.deliveryDate).capitalizeFirst()
                val dateText = RawString(deliveryDate)

                val subTitle = SubTitleViewData(
                    color = { CancelledStatusColor(order)(currentComposer, 0) as Color },
                    text = getOrderStatusText(order)
                )

                OrderHubItem.OrderItem(
                    OrderViewData(
                        icon = { ImageComposable(item = order)(currentComposer, 0) },
                        subTitle = subTitle,
                        title = dateText,
                        orderId = order.orderId,
                        type = OrderViewType.Closed
                    )
                )
            }
            items.addAll(closedOrdersItems)
        }

        // The banner is inserted last, at index 0, so it sits above every other row; it is skipped
        // when nothing else exists, so it never turns an empty overview into Content.
        if (shouldShowPromotionBanner && items.isNotEmpty()) {
            items.add(
                index = 0,
                element = OrderHubItem.PremiumBannerItem(
                    viewData = ResourceString(R.string.orders_premium_promotion_banner)
                )
            )
        }

        // An immutable copy is published, so later changes to items cannot reach the state.
        val listItems = items.toList()
        return if (listItems.isEmpty()) {
            // A list with no rows, including the case of no orders at all, becomes Empty with the
            // maker's data.
            val emptyStateData = ordersEmptyStateMaker.make()
            OrdersState.Empty(emptyStateData)
        } else {
            OrdersState.Content(listItems)
        }
    }
}
