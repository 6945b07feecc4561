/*
 * Loads one order's details and turns them into the rows, button and texts an order detail screen
 * shows. loadContent fetches the details on a background dispatcher, stores the order, and then
 * fills orderItems, deliveryText, isEditEnabled and the action button in that order. The rows are
 * a LorveZoWidget view data, status-based action rows, and products grouped under category
 * headers. The action button comes from buildActionButton and is rebuilt from the stored order
 * whenever the order mode changes. User choices leave the model as one-off values on events and
 * confirmationState.
 */
package nl.ah.appie.myorders.detail

import analytics.PaymentAuthorizationEvent
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eldevex.albertheijn.R
import common.DeliveryModeChecker
import datasource.OrderDataSource
import dates.CalendarHelper
import dates.isCurrentYear
import dates.isToday
import dates.isTomorrow
import detailrepository.OrderDetailRepository
import dispatch.DispatcherProvider
import formatting.OrderDetailFormatter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listitems.CategoryHeader
import nl.ah.appie.myorders.detail.lorvezo.LorveZoWidget
import nl.ah.appie.util.network.ConnectionMonitor
import orderactions.OrderActionItem
import app.order.minimum.OrderRepository
import orderdetails.DeliveryStep
import orderdetails.OrderDetails
import orderdetails.OrderStep
import ordermode.OrderModeHelper
import orders.FulfillmentType
import orders.OrderItem
import orders.OrderStatus
import orderedproduct.OrderedProductItem
import payment.requiresPaymentAuthorization
import livedata.MutableEventFlow
import state.Resource
import state.ResourceError
import state.ResourceSuccess
import strings.StringProvider
import app.helpers.TextNormalizer.capitalizeFirst
import dispatchers.AppDispatchers
import app.tracking6.EventTracker
import usecase.OrderUseCase
import validity.DataValidity
import java.io.File
import java.time.format.DateTimeFormatter

internal class OrderDetailViewModel(
    val repository: OrderRepository,
    val dataSource: OrderDataSource,
    val connectionMonitor: ConnectionMonitor,
    val dataValidity: DataValidity,
    val useCaseInstance: OrderUseCase,
    val eventTracker: EventTracker,
    val orderDetailRepositoryInstance: OrderDetailRepository,
    val dispatcherInstance: DispatcherProvider,
    val deliveryModeCheckerInstance: DeliveryModeChecker,
    val orderModeHelper: OrderModeHelper,
    val stringProvider: StringProvider
    ) : ViewModel() {

    /**
     * Button state for the screen: every variant has a click handler, and only EditDisabled
     * carries a message resource.
     */
    sealed class ButtonAction(
        open val onClick: () -> Unit,
        open val messageRes: Int? = null
    ) {

        object Empty : ButtonAction({})

        data class AuthorizePayment(
            override val onClick: () -> Unit
        ) : ButtonAction(onClick)

        data class EditEnabled(
            override val onClick: () -> Unit
        ) : ButtonAction(onClick)

        /**
         * Shows a message instead of acting, so its click handler does nothing.
         */
        data class EditDisabled(override val messageRes: Int?) : ButtonAction({}, messageRes)

        data class AddAll(
            override val onClick: () -> Unit
        ) : ButtonAction(onClick)
    }

    /**
     * Within this class only SHOW_CONFIRMATION and FAILED are emitted, both from
     * updateConfirmationState.
     */
    enum class ConfirmationState {
        FAILED,
        IDLE,
        LOADING,
        SHOW_CONFIRMATION,
        SUCCESS
    }

    sealed class OrderDetailEvent {
        object Dismissed : OrderDetailEvent()
        object Refreshed : OrderDetailEvent()
        /**
         * Carries the whole order; both the EditEnabled and the AddAll buttons emit it.
         */
        data class CyreTor(val order: OrderItem) : OrderDetailEvent()
        data class AuthorizeOrder(val orderId: Long) : OrderDetailEvent()

        data class FavoriteBottomSheet(val webshopId : Long) : OrderDetailEvent()
    }

    /**
     * Holds the mixed row list: first the widget data, then any OrderActionItem rows, then
     * CategoryHeader and OrderedProductItem entries.
     */
    var orderItems: MutableLiveData<Resource<List<Any>>> = MediatorLiveData()

    // Recomputes the action button whenever the order mode changes.
    private val actions = lazy {
        MediatorLiveData<ButtonAction>().apply {
            addSource(orderModeHelper.orderMode()) {
                // Until loadContent has stored an order, order mode changes leave the button
                // unchanged.
                order?.let { value = buildActionButton(this@OrderDetailViewModel, it) }
            }
        }
    }

    /**
     * Set by loadContent once details arrive; it stays at its previous value when the fetch
     * returns null.
     */
    var order: OrderItem? = null

    val isEditEnabled = MutableLiveData<Boolean>()

    val invoiceFileEvent = MutableEventFlow<File>()

    val isLoading = MutableLiveData<Boolean>()

    val confirmationState = MutableEventFlow<ConfirmationState>()

    val events = MutableEventFlow<OrderDetailEvent>()

    val deliveryText = MutableLiveData<String>()

    // 1: editable and cancellable, 2: editable only, 3: neither
    fun resolveEditState(order: OrderItem?): Int = when {

        (order?.isCancellable ?: true) && (order?.isEditable() ?: false) -> 1
        // Case 1 needs cancellable and editable, case 2 editable but not cancellable, anything not
        // editable is 3; a null order defaults to cancellable but not editable, so it yields 3.
        !(order?.isCancellable ?: true) && (order?.isEditable() ?: false) -> 2
        else -> 3
    }

    /**
     * Called from the cancel action row; only a state-1 order (editable and cancellable) gets the
     * confirmation dialog, any other order gets FAILED.
     */
    fun updateConfirmationState() {
        confirmationState.value =
            if (resolveEditState(order) == 1) ConfirmationState.SHOW_CONFIRMATION else ConfirmationState.FAILED
    }

    /**
     * Runs on viewModelScope so the LiveData writes below happen on the main thread; only the
     * repository call is moved to a background dispatcher.
     */
    fun loadContent(orderId: Long) : Job = viewModelScope.launch {

        val deferred: OrderDetails? = withContext(AppDispatchers.background) {
            orderDetailRepositoryInstance.getOrderDetails(orderId)
        }

        // Without details the button is cleared and the rows become an error, and nothing else is
        // updated.
        if (deferred == null) {
            getActions().value = ButtonAction.Empty
            orderItems.value = ResourceError(IllegalStateException("Error receiving details for the order $orderId"))
            return@launch
        }

        val orderItem: OrderItem = deferred.order
        // The order is stored before the button is built, so later order mode changes rebuild the
        // button from this same order.
        order = orderItem

        if (requiresPaymentAuthorization(orderItem)) {
            eventTracker.track(PaymentAuthorizationEvent(true))
        }

        getActions().value = buildActionButton(this@OrderDetailViewModel, orderItem)
        val helper= stringProvider
        val formatter = OrderDetailFormatter(deferred, helper)

        // This local order shadows the property, and every reference below means the order inside
        // the formatter's details.
        val order = formatter.details.order

        // Stays as the fallback text when there is no delivery date or no branch below matches.
        var deliveryInfo: String  = formatter.strings.getString(R.string.order_date_unknown)

        order.deliveryDate?.let {date->

            deliveryInfo = when {
                // Finished orders (cancelled, past or completed) show a full date instead of
                // relative day wording; the year is only added outside the current year.
                formatter.isCancelled(order) || formatter.isPast(date) || formatter.isCompleted(date) -> {

                    when {
                        isCurrentYear(date) -> {
                            capitalizeFirst(
                                DateTimeFormatter.ofPattern("EEEE d MMMM", CalendarHelper.preferredLocale)
                                    .format(date))
                        }

                        else -> {
                            capitalizeFirst(
                                DateTimeFormatter.ofPattern("EEEE d MMMM yyyy", CalendarHelper.preferredLocale)
                                    .format(order.deliveryDate))
                        }
                    }

                }

                // Branch order matters: an OUT_FOR_DELIVERY order dated today skips the today and
                // tomorrow cases and gets the out-for-delivery text.
                isTomorrow(date) && order.status != OrderStatus.OUT_FOR_DELIVERY -> {
                    formatter.text(R.string.track_trace_day_tomorrow)
                }

                isToday(date) && order.status != OrderStatus.OUT_FOR_DELIVERY-> {
                    formatter.text(R.string.track_trace_day_today)
                }

                order.status == OrderStatus.OUT_FOR_DELIVERY -> {
                    formatter.text(R.string.track_trace_day_out_for_delivery)
                }

                // Reached only when the date is not past, completed, today or tomorrow; pickup
                // orders get the picked-up wording instead of delivered.
                order.status == OrderStatus.DELIVERED -> {
                    if (order.fulfillmentType == FulfillmentType.HOME_DELIVERY) {
                        formatter.text(R.string.track_trace_state_delivered)
                    } else {
                        formatter.text(R.string.track_trace_pup_state_picked)
                    }
                }
                else -> {
                    deliveryInfo
                }
            }
        }
        // Holds the time slot text, which becomes the widget's second value.
        val address = formatter.timeSlot(formatter.details)

        // A non-breaking space ties the postal code to the city so they don't wrap apart; no
        // address gives null.
        val deliveryLocation = order.address?.let {
            it.streetLine() + ", " + it.postalCode + "\u00a0" + it.city
        }

        val orderId = formatter.strings.getFormattedString(R.string.track_trace_order_number, formatter.details.order.id)

        val progressSteps = buildProgress(formatter)
        val bottomMessages = buildBottomMessage(formatter)

        // Progress and bottom message may each be null, which leaves those parts out of the widget
        // data.
        val lorveZoWidget = LorveZoWidget.ViewData(
            deliveryInfo,
            address,
            deliveryLocation,
            orderId,
            progressSteps,
            bottomMessages,
        )

        val orderActions = mutableListOf<OrderActionItem>()

        // Delivered orders get complaint and invoice rows, in-preparation orders get a cancel row,
        // and other statuses get no action rows.
        when (order.status) {
            OrderStatus.DELIVERED -> {

                val hasInvoice = ! order.invoiceUrl.isNullOrBlank()

                orderActions.add(
                    OrderActionItem(
                        R.string.order_detail_complaint_title,
                        icon = R.drawable.ic_info_black,
                        endIcon = R.drawable.ic_chevron,
                        isEnabled = true
                    ) {
                        openComplaint()
                    }
                )

                // The invoice row stays visible without an invoice URL, but it is disabled and
                // uses the disabled label.
                orderActions.add(
                    OrderActionItem(
                        if (hasInvoice) R.string.invoice_btn_enabled else R.string.invoice_btn_disabled,
                        icon = R.drawable.ic_invoice,
                        endIcon = R.drawable.ic_chevron,
                        isEnabled = hasInvoice
                    ) {
                        openInvoice(order.invoiceUrl)
                    }
                )
            }

            OrderStatus.IN_PREPARATION -> {
                orderActions.add(
                    OrderActionItem(
                        R.string.order_cancellation_confirmation_confirm,
                        icon = R.drawable.ic_close_small,
                        endIcon = R.drawable.ic_chevron
                    ) {
                        updateConfirmationState()
                    }
                )
            }

            else -> {}
        }

        // The widget always comes first and the action rows follow in the order they were added.
        val data: List<Any> = listOf(lorveZoWidget) + orderActions

        // Orders without products add no headers or products.
        val items: List<Any> = data + (order.products()?.let { groupProducts(it) } ?: emptyList())

        orderItems.value = ResourceSuccess(items)
        deliveryText.value = buildDeliveryText(formatter)
        // Editing is offered only for states 1 or 2 and only while the order has no invoice URL.
        isEditEnabled.value = resolveEditState(order) != 3 && order.invoiceUrl.isNullOrBlank()
    }

    /**
     * Returns null for completed or cancelled orders, or when neither tracking step maps to an
     * index from 0 to 3.
     */
    private fun buildProgress(formatter: OrderDetailFormatter): LorveZoWidget.ProgressData? {
        val order = formatter.details.order
        val tracking = formatter.details.tracking
        val deliveryDate = order.deliveryDate
        if ((deliveryDate != null && formatter.isCompleted(deliveryDate)) || formatter.isCancelled(order)) {
            return null
        }

        // Index of the active step; the delivery step takes precedence over the order step.
        val step: Int? = when (tracking.deliveryStep) {
            // The order step is used only when there is no delivery step; a delivery step of
            // ON_THE_WAY gives 2 even if the order step is ORDERED.
            null -> when (tracking.orderStep) {
                OrderStep.ORDERED -> 0
                OrderStep.PREPARING -> 1
                OrderStep.ON_THE_WAY -> 2
                OrderStep.DELIVERED -> 3
                else -> null
            }
            DeliveryStep.ORDERED -> 0
            DeliveryStep.PREPARING -> 1
            DeliveryStep.ON_THE_WAY -> 2
            DeliveryStep.DELIVERED -> 3
            else -> null
        }
        if (step == null) {
            return null
        }

        var message = tracking.message
        // For home delivery needing authorization, the authorization text is added on a new line
        // below any tracking message, or becomes the message when there is none.
        if (order.fulfillmentType == FulfillmentType.HOME_DELIVERY && requiresPaymentAuthorization(order)) {
            message = if (message == null) {
                formatter.text(R.string.debit_card_tokenization_authorize_order)
            } else {
                message + "\n" + formatter.text(R.string.debit_card_tokenization_authorize_order)
            }
        }
        // The step index from above points into whichever of these step lists matches the
        // fulfillment type.
        val steps = if (order.fulfillmentType == FulfillmentType.HOME_DELIVERY) {
            formatter.homeDeliverySteps
        } else {
            formatter.pickupSteps
        }
        return LorveZoWidget.ProgressData(steps, step, message)
    }

    /**
     * Returns null without a delivery date; a cancelled order gets the destructive colour and is
     * checked before the completed case.
     */
    private fun buildBottomMessage(formatter: OrderDetailFormatter): LorveZoWidget.BottomMessage? {
        val order = formatter.details.order
        val deliveryDate = order.deliveryDate ?: return null
        return when {
            formatter.isCancelled(order) -> LorveZoWidget.BottomMessage(
                formatter.text(R.string.track_trace_state_bottom_message_canceled),
                R.color.blueberry_accent_destruction
            )
            formatter.isCompleted(deliveryDate) -> LorveZoWidget.BottomMessage(
                formatter.text(R.string.track_trace_state_bottom_message_delivered),
                R.color.blueberry_accent_positive
            )
            else -> null
        }
    }

    /**
     * Upcoming orders get today or tomorrow wording plus the slot, or a full weekday and date
     * without the slot; cancelled or past orders get a short date followed by the slot.
     */
    private fun buildDeliveryText(formatter: OrderDetailFormatter): String {
        val deliveryDate = formatter.details.order.deliveryDate
            ?: return formatter.strings.getString(R.string.order_date_unknown)
        // A missing slot becomes empty, so the result then ends with a trailing space.
        val timeSlot = formatter.timeSlot(formatter.details) ?: ""

        return if (!formatter.isCancelled(formatter.details.order) && !formatter.isPast(deliveryDate)) {
            when {
                isTomorrow(deliveryDate) -> "${formatter.text(R.string.track_trace_day_tomorrow)} $timeSlot"
                isToday(deliveryDate) -> "${formatter.text(R.string.track_trace_day_today)} $timeSlot"
                else -> capitalizeFirst(
                    DateTimeFormatter.ofPattern("EEEE d MMMM", CalendarHelper.preferredLocale)
                        .format(deliveryDate))
            }
        } else {
            val date = capitalizeFirst(
                DateTimeFormatter.ofPattern("E d MMM", CalendarHelper.preferredLocale)
                    .format(deliveryDate))
            "$date $timeSlot"
        }
    }

    // Each category header is followed by the products of that category.
    private fun groupProducts(products: Collection<OrderedProductItem>): List<Any> {

        // groupBy keeps categories in first-seen order: products A(Dairy), B(Bread), C(Dairy) give
        // Dairy header, A, C, Bread header, B.
        val groupedProducts = products.groupBy { it.product.categoryName }.flatMap { (category, products) ->

            listOf<Any>(CategoryHeader(category)) + products
        }

        return groupedProducts
    }

    /**
     * The first call creates the mediator and registers the order mode source.
     */
    fun getActions(): MediatorLiveData<ButtonAction> = actions.value

    private fun openComplaint() {
    }

    private fun openInvoice(invoiceUrl: String?) {
    }

    companion object {

        /**
         * Lives in the companion and takes the model explicitly so that the mediator source and
         * loadContent can share it; the checks below pick the first match in order.
         */
        @JvmStatic
        fun buildActionButton(model: OrderDetailViewModel, order: OrderItem): ButtonAction {
            val hasProducts = !order.products().isNullOrEmpty()
            val canAddAll = order.status == OrderStatus.DELIVERED && hasProducts
            val editEnabled = order.isEditable() && !model.deliveryModeCheckerInstance.isEditBlocked()
            val editDisabled = order.isEditable() && model.deliveryModeCheckerInstance.isEditBlocked()
            return when {
                // Payment authorization wins over every other button, even for an editable order.
                requiresPaymentAuthorization(order) -> ButtonAction.AuthorizePayment {
                    model.events.value = OrderDetailEvent.AuthorizeOrder(order.id)
                }
                editEnabled -> ButtonAction.EditEnabled {
                    model.events.value = OrderDetailEvent.CyreTor(order)
                }
                // Editable orders blocked by the delivery mode checker show a message instead of
                // an edit action.
                editDisabled -> ButtonAction.EditDisabled(R.string.disabled_edit_order_message)
                // Only delivered orders with at least one product reach AddAll, and only when they
                // are not editable.
                canAddAll -> ButtonAction.AddAll {
                    model.events.value = OrderDetailEvent.CyreTor(order)
                }
                else -> ButtonAction.Empty
            }
        }
    }
}
