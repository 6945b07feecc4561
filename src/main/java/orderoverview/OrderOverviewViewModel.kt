package orderoverview

import com.eldevex.albertheijn.R

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.overview2.ActionComponentViewData
import app.checkout.overview2.ContentState
import app.checkout.overview2.CouponViewData
import app.checkout.overview2.DeliveryViewData
import app.checkout.overview2.OrderOverviewViewData
import app.checkout.overview2.OverviewAction
import app.checkout.overview2.ReceiptContent
import app.checkout.overview2.SubmitViewData
import app.checkout.payment.PaymentAction
import app.giftcard.NplViewState
import app.label.text.RawString
import app.label.text.ResourceString
import app.order2.OrderModel
import app.order2.OrderType
import app.tracking6.EventTracker
import app.util.flow.SingleLiveEventFlow
import app.util.flow.asFlow
import arrow.core.Either
import app.checkout.loading.CheckoutResultFetcher
import app.checkout.payment.OrderCompleted
import app.checkout.payment.OrderError
import app.checkout.payment.SubmittedOrderModel
import app.checkout5.CheckoutConfirmOrderMutation
import app.model4.CheckoutConfirmDctInput
import app.model4.CheckoutConfirmOrderPayload
import app.model4.MutationResultStatus
import app.model4.PaymentChannel
import app.model4.PaymentMutationStatus
import checkout2.CheckOutAction
import checkout2.CheckOutEvent
import com.apollographql.apollo3.api.Optional
import graphql.GraphQLClient
import logging.Logger
import java.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import order.checkout.usecases.PollOrderStateUseCase
import result.Result2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import listdomain.GetOrderModelUseCase
import order.checkout.usecases.GetAmountOfCheckoutStepsUseCase
import order.checkout.usecases.GetOrderOverviewCmsResourceBundleUseCase
import order.checkout.usecases.GetPaymentOptionsUseCase
import payment.model.PaymentMethod
import payment.model.PaymentOptionModel
import receipt.Item2
import java.math.BigDecimal
import java.text.NumberFormat
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * The order overview step of checkout (OverviewFragment's view model). Written for issue 74 from its callers
 * (the fragment and the handlers of orderoverview/); the decompiled class stood nowhere (the view model under
 * nl/.../step/orderoverview is another version). It shows the order being checked out (delivery moment and
 * address, its lines' total) and the payment method the member has on file, loaded from the payment options.
 */
internal class OrderOverviewViewModel(
    val savedStateHandle: SavedStateHandle,
    private val getOrderModelUseCase: GetOrderModelUseCase,
    private val getPaymentOptionsUseCase: GetPaymentOptionsUseCase,
    val cmsResourceBundleUseCase: GetOrderOverviewCmsResourceBundleUseCase,
    val eventTracker: EventTracker,
    private val graphQLClient: GraphQLClient,
    private val pollOrderStateUseCase: PollOrderStateUseCase,
) : ViewModel(), DefaultLifecycleObserver {

    /** The overview came after the first step (the order's completion): back returns there, else it closes. */
    private val hasContentForCompleteOrder: Boolean =
        savedStateHandle.get<Boolean>(ARG_CONTENT_FOR_COMPLETE_ORDER) ?: false

    val viewState = MutableStateFlow(
        OrderOverviewViewData(
            contentState = ContentState.Loading,
            isAbleToGoBack = hasContentForCompleteOrder,
            // The overview is the second of checkout's steps.
            subtitle = ResourceString(
                R.string.checkout_overview_step_subtitle,
                listOf(2, GetAmountOfCheckoutStepsUseCase.countRules()),
            ),
            snackbar = null,
            isReceiptExpanded = false,
        )
    )
    val viewStateFlow: StateFlow<OrderOverviewViewData> = viewState.asStateFlow()

    /** One-off requests to the fragment. */
    val eventFlow = SingleLiveEventFlow<OverviewAction>()
    val eventFlowPublic = eventFlow.asFlow()

    /** Steps of checkout, handed by the fragment to the activity's CheckOutViewModel.handleStep. */
    private val navigationEvent = SingleLiveEventFlow<CheckOutAction>()
    val navigationEvents = navigationEvent.asFlow()

    init {
        load()
    }

    /** Loads the order and the payment options; a failure shows the error state with a retry. */
    fun load() {
        viewState.update { it.copy(contentState = ContentState.Loading) }
        viewModelScope.launch {
            val order = getOrderModelUseCase.orderModel
            val options = getPaymentOptionsUseCase()
            val contentState = when {
                order == null || options is Either.Left -> ContentState.Error(
                    errorDescription = ResourceString(R.string.common_something_went_wrong),
                    buttonLabel = ResourceString(R.string.common_error_retry),
                    retry = PaymentAction.None,
                )
                else -> showOverview(order, (options as Either.Right).value)
            }
            viewState.update { it.copy(contentState = contentState) }
        }
    }

    private fun showOverview(order: OrderModel, options: List<PaymentOptionModel>): ContentState.ShowOverview {
        val receipt = order.receipt
        val total = receipt?.netTotalAmount?.let(::formatPrice)
        return ContentState.ShowOverview(
            deliveryViewData = DeliveryViewData(
                deliveryDate = RawString(deliveryMoment(order)),
                deliveryAddress = RawString(
                    order.address?.let { "${it.streetAndNumber}\n${it.zipCode} ${it.city}" }.orEmpty()
                ),
                deliveryMessage = order.lorveZoMessage?.let { RawString(it) },
                iconDescription = ResourceString(R.string.checkout_overview_delivery_icon),
                icon = {
                    if (order.type == OrderType.HOME_DELIVERY) R.drawable.ic_order_hd else R.drawable.ic_order_pup
                },
            ),
            receiptDisplay = ReceiptContent.Default(receiptRows(order)),
            paymentMethod = paymentMethod(options),
            walletPayment = null,
            couponViewData = CouponViewData(),
            submitViewData = SubmitViewData(
                fullPriceText = total?.let { RawString(it) },
                fullPriceContentDescription = total?.let { RawString(it) },
            ),
            giftCardViewData = NplViewState.HideNpl(),
            showDorviRelAdditionWarning = false,
        )
    }

    /**
     * The order's receipt: its groceries (the line count, the price before discount), the bonus discount, each
     * delivery fee and the total to pay, each row only where the order's receipt has the amount.
     */
    private fun receiptRows(order: OrderModel): ArrayList<Item2> {
        val receipt = order.receipt
        val rows = arrayListOf<Item2>()
        fun row(header: ResourceString, price: BigDecimal?, style: Item2.SectionRow.RowStyle, weight: Item2.SectionRow.Weight) {
            val text = formatPrice(price ?: return)
            rows += Item2.SectionRow(header = header, label = text, uiText = RawString(text), rowStyle = style, weight = weight)
        }
        row(
            ResourceString(R.string.checkout_overview_groceries, listOf(order.lines?.size ?: 0)),
            receipt?.subtotalAmountBeforeDiscount, Item2.SectionRow.RowStyle.DEFAULT, Item2.SectionRow.Weight.REGULAR,
        )
        row(
            ResourceString(R.string.checkout_overview_discount),
            receipt?.totalDiscount?.takeIf { it.signum() > 0 }?.negate(), Item2.SectionRow.RowStyle.ACCENT_BONUS, Item2.SectionRow.Weight.REGULAR,
        )
        receipt?.deliveryFeeLines.orEmpty().forEach { fee ->
            val text = formatPrice(fee.amount)
            rows += Item2.SectionRow(header = RawString(fee.label), label = text, uiText = RawString(text))
        }
        row(
            ResourceString(R.string.checkout_overview_total),
            receipt?.netTotalAmount, Item2.SectionRow.RowStyle.DEFAULT, Item2.SectionRow.Weight.BOLD,
        )
        return rows
    }

    /** The member's selected debit card when the card payment is on offer; none chosen otherwise. */
    private fun paymentMethod(options: List<PaymentOptionModel>): ActionComponentViewData? {
        val cards = options.firstOrNull { it.paymentMethod == PaymentMethod.DCT }?.cards.orEmpty()
        val card = cards.firstOrNull { it.selected } ?: cards.firstOrNull() ?: return null
        return ActionComponentViewData.ConnectedCard(id = card.id, cardHint = card.cardAlias, cardArtUrl = null)
    }

    private fun deliveryMoment(order: OrderModel): String {
        val slot = order.timeSlot ?: return order.deliveryDate?.format(DAY).orEmpty()
        return "${slot.start.format(DAY)}, ${slot.start.format(TIME)} - ${slot.end.format(TIME)}"
    }

    private fun formatPrice(price: BigDecimal): String =
        NumberFormat.getCurrencyInstance(Locale("nl", "NL")).format(price)

    /**
     * The submit button (the terms footer's): places the order with the payment method shown (the CheckoutConfirmOrder
     * mutation, as the decompiled DefaultCheckOutRepository.submitOrder sends it), waits until the backend has it as
     * ordered (PollOrderStateUseCase) and goes on to the completed step (CheckOutEvent.FinishConfirmedOrder, a new back
     * stack). [showLoading] shows the loading state meanwhile (HideLoadingHandler submits without it). A refused submit
     * shows the error state, whose retry loads the overview again. Payment challenges (3-D Secure, bank redirect) are out
     * of the build: a payment that asks for one fails the submit.
     */
    fun submitStep(showLoading: Boolean = true) {
        val list = getOrderModelUseCase.orderListStore.list ?: return
        val order = list.toOrderModel()
        val overview = viewState.value.contentState as? ContentState.ShowOverview ?: return
        val card = overview.paymentMethod as? ActionComponentViewData.ConnectedCard
        if (showLoading) viewState.update { it.copy(contentState = ContentState.Loading) }
        viewModelScope.launch {
            val payload = CheckoutConfirmOrderPayload(
                channel = PaymentChannel.ANDROID,
                orderLastModified = Instant.ofEpochMilli(order.orderLastChangeTimeMillis).toString(),
                // The 3-D Secure device payload comes with the payment challenges (out): the card is sent without it.
                dct = card?.let { Optional.Present(CheckoutConfirmDctInput(cardId = it.id, payload = "")) } ?: Optional.Absent,
                giftCard = Optional.Absent,
                idealIssuerId = Optional.Absent,
                dorviRelBookletsApplied = Optional.Absent,
            )
            val submitted = graphQLClient.eitherOperationCall(
                CheckoutResultFetcher(CheckoutConfirmOrderMutation(order.orderId.toInt(), payload), { data, _ -> submittedOrder(data, order) }, false)
            )
            val result = (submitted as? Either.Right)?.value
            val error = when {
                result !is Result2.Success -> (result as? Result2.Failure)?.error ?: OrderError.GenericError("network")
                // The order counts as placed once the backend has it as ordered.
                withContext(Dispatchers.IO) { pollOrderStateUseCase(order.orderId) } is Result2.Failure -> OrderError.GenericError("order state")
                else -> null
            }
            if (error == null) {
                val confirmed = (result as Result2.Success).value
                val total = order.receipt?.netTotalAmount
                val completed = OrderCompleted(
                    orderId = order.orderId,
                    isNewOrder = !confirmed.isUpdatedOrder,
                    isBelowMov = total != null && list.minimumOrderAmount?.let { total < it } == true,
                    isSynoVex = confirmed.isSynoVex,
                    deliveryTimeSlot = confirmed.deliveryTimeSlot,
                    deliveryType = confirmed.deliveryType,
                    address = confirmed.address,
                    closingDateTime = confirmed.closingDateTime,
                    paymentMethod = if (card != null) PaymentMethod.DCT else PaymentMethod.PAY_AT_DELIVERY,
                    hasSkippedPayment = total == null || total.signum() <= 0,
                )
                navigationEvent.post(CheckOutAction.OpenStep(CheckOutEvent.FinishConfirmedOrder(completed), clearBackStack = true))
            } else {
                Logger.error(IllegalStateException("order ${order.orderId} not submitted: $error"))
                viewState.update {
                    it.copy(
                        contentState = ContentState.Error(
                            errorDescription = ResourceString(R.string.common_something_went_wrong),
                            buttonLabel = ResourceString(R.string.common_error_retry),
                            retry = PaymentAction.None,
                        )
                    )
                }
            }
        }
    }

    /**
     * The confirm mutation's answer as the submitted order (the decompiled mapper, BelbetorListPresenter kind 0, maps into
     * another version of SubmittedOrderModel): the order's slot, type and address, the confirmed closing time. A refused
     * order gives the backend's first error (logged); a payment that failed or asks for an action (a challenge) fails the submit.
     */
    private fun submittedOrder(data: CheckoutConfirmOrderMutation.Data, order: OrderModel): Result2<OrderError, SubmittedOrderModel> {
        val confirm = data.checkoutConfirmOrder ?: return Result2.Failure(OrderError.GenericError("submit mapping"))
        val confirmed = confirm.data
        if (confirm.status != MutationResultStatus.SUCCESS && confirm.status != MutationResultStatus.PARTIAL || confirmed == null) {
            val error = confirm.errors?.firstOrNull()?.checkoutErrorData
            return Result2.Failure(OrderError.GenericError(error?.let { "${it.code}: ${it.message}" } ?: "validation mapping"))
        }
        if (confirmed.payments.any { it.action != null || it.mutation.paymentMutation.status == PaymentMutationStatus.FAILED }) {
            return Result2.Failure(OrderError.GenericError("payment"))
        }
        val slot = order.timeSlot ?: return Result2.Failure(OrderError.GenericError("no delivery moment"))
        return Result2.Success(
            SubmittedOrderModel(
                isFirstOrder = order.isFirstOrder,
                isUpdatedOrder = order.state == app.order2.ClaimStatus.REOPENED,
                closingDateTime = confirmed.order?.closingDateTime?.let { runCatching { java.time.LocalDateTime.parse(it) }.getOrNull() }
                    ?: order.closingDateTime,
                deliveryTimeSlot = slot,
                deliveryType = order.type,
                address = order.address,
                isSynoVex = order.isSynoVex,
                // The payments' states are read above; their models (challenges, polling) come with SubmitOrderDelegate.
                payments = emptyList(),
            )
        )
    }

    /** Back: the activity's CheckOutViewModel resolves the previous step (the first step, or a close). */
    fun onBackPressed() {
        navigationEvent.post(CheckOutAction.PreviousStep)
    }

    /** The error screen's retry: the overview is loaded again (the error's payment action names no payment to retry here). */
    fun onRetryClicked(action: PaymentAction) {
        load()
    }

    fun onSnackbarDismissed() = ResetStateHandler(this).invoke()

    fun onToggleActionInput() = ToggleDetailsHandler(this).invoke()

    fun onChangePaymentMethodClicked() = ShowPaymentHandler(this).invoke()

    /** The receipt's expander: kept in the state and tracked. */
    fun onExpandableClicked(expanded: Boolean) {
        viewState.update { it.copy(isReceiptExpanded = expanded) }
        BooleanToggleHandler(this).invoke(expanded)
    }

    companion object {
        const val ARG_CONTENT_FOR_COMPLETE_ORDER = "ARG_CONTENT_FOR_COMPLETE_ORDER"
        private val DAY = DateTimeFormatter.ofPattern("EEEE d MMMM", Locale("nl", "NL"))
        private val TIME = DateTimeFormatter.ofPattern("HH:mm", Locale("nl", "NL"))
    }
}
