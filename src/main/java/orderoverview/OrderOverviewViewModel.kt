package orderoverview

import com.eldevex.albertheijn.R

import androidx.activity.result.ActivityResult
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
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
import app.checkout.payment.PaymentConfiguration
import app.checkout.payment.PaymentMethodType
import app.checkout.payment.PaymentOption
import app.checkout.payment.WalletChoices
import app.checkout.payment.paymentType
import app.checkout.overview2.OverviewAction.AddPaymentMethod
import app.checkout.overview2.OverviewAction.ChangeWalletPayment
import app.checkout.overview2.OverviewAction.ContinuePaymentChallenge
import app.checkout.overview2.toConnectedCard
import app.checkout.overview.getLabel
import app.checkout.overview.DisclaimerViewDataMapper
import app.checkout.analytics.ChangePaymentMethodScreen
import app.checkout8.CheckoutToken
import app.payment2.findIdeal
import payment.model.Challenge2
import payment.model.DeliveryInfo
import payment.model.PaymentModel
import payment.model.TransactionModel
import payment.model.PaymentAction.RedirectAction
import order.checkout.usecases.GetPaymentChoiceUseCase
import order.checkout.usecases.GetPaymentConfigurationUseCase
import order.checkout.usecases.GetPaymentStatusUseCase
import order.checkout.usecases.AuthorizePaymentUseCase
import app.converters.ApiModelMappers
import payment.model.PaymentFailureReason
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
import payment.model.PaymentMethod
import receipt.Item2
import java.math.BigDecimal
import java.text.NumberFormat
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * The order overview step of checkout (OverviewFragment's view model). It shows the order being checked out (delivery moment and
 * address, its lines' total) and the payment method: the payment choice of the member's payment configuration
 * (GetPaymentChoiceUseCase), which the payment method sheet changes.
 */
internal class OrderOverviewViewModel(
    val savedStateHandle: SavedStateHandle,
    private val getOrderModelUseCase: GetOrderModelUseCase,
    private val getPaymentConfigurationUseCase: GetPaymentConfigurationUseCase,
    private val getPaymentChoiceUseCase: GetPaymentChoiceUseCase,
    val cmsResourceBundleUseCase: GetOrderOverviewCmsResourceBundleUseCase,
    val eventTracker: EventTracker,
    private val graphQLClient: GraphQLClient,
    private val pollOrderStateUseCase: PollOrderStateUseCase,
    private val getPaymentStatusUseCase: GetPaymentStatusUseCase,
    private val authorizePaymentUseCase: AuthorizePaymentUseCase,
    val submitOrderApdexTrackingDelegate: SubmitOrderApdexTrackingDelegate,
    private val orderDisclaimerMapper: DisclaimerViewDataMapper,
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * What the member pays with: the payment choice of the first load's configuration, then the payment method
     * sheet's (PaymentMethodResultListener). No gift card and no stamp booklets are chosen on this overview.
     */
    lateinit var walletChoices: WalletChoices

    /** The placed order's payment that waits on the bank's page (iDEAL), with the completed step it leads to. */
    private var pendingPayment: Pair<Challenge2.BankChallenge, OrderCompleted>? = null

    /** The placed order whose card payment waits on its 3-D Secure challenge ("dct-payment-status" holds the challenge). */
    private var pendingCardPayment: OrderCompleted? = null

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

    /**
     * Loads the order and the payment configuration; the first load takes the configuration's payment choice, later
     * ones keep the member's. A failure shows the error state with a retry.
     */
    fun load() {
        viewState.update { it.copy(contentState = ContentState.Loading) }
        viewModelScope.launch {
            val order = getOrderModelUseCase.orderModel
            val configuration = getPaymentConfigurationUseCase()
            val contentState = when {
                order == null || configuration is Either.Left -> ContentState.Error(
                    errorDescription = ResourceString(R.string.common_something_went_wrong),
                    buttonLabel = ResourceString(R.string.common_error_retry),
                    retry = PaymentAction.None,
                )
                else -> {
                    val payments = (configuration as Either.Right).value
                    if (!::walletChoices.isInitialized) {
                        walletChoices = WalletChoices(getPaymentChoiceUseCase.getPaymentChoice(payments), CheckoutToken.NoGiftCard, 0)
                    }
                    showOverview(order, payments, cmsResourceBundleUseCase.getCmsResourceBundle())
                }
            }
            viewState.update { it.copy(contentState = contentState) }
        }
    }

    /** The payment method sheet's choice (PaymentMethodResultListener sets [walletChoices]): the overview shows it. */
    fun startCheckout() {
        load()
    }

    /** The tracker of the overview's events, as the wallet's result listeners name it. */
    val tracker: EventTracker get() = eventTracker

    /** The stamp booklets sheet's count (StampBookletsResultListener sets [walletChoices]): the overview loads with it. */
    fun onWalletChanged() {
        load()
    }

    /** An empty or fallback payment row: tracked as a payment change of [section], the sheet opens on [method]. */
    fun trackAndSelectPaymentMethod(method: PaymentMethod, section: ChangeWalletPayment.Section) {
        eventTracker.track(ChangePaymentMethodScreen(method, resolvePaymentType(walletChoices)))
        eventFlow.post(AddPaymentMethod(method))
    }

    private fun showOverview(order: OrderModel, options: PaymentConfiguration, cmsData: Map<String, String>): ContentState.ShowOverview {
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
            paymentMethod = paymentMethod(walletChoices.paymentMethod, options),
            walletPayment = null,
            couponViewData = CouponViewData(),
            submitViewData = SubmitViewData(
                fullPriceText = total?.let { RawString(it) },
                fullPriceContentDescription = total?.let { RawString(it) },
                // The footer's disclaimer warning names the chosen payment's disclaimer title (OrderOverviewContentStateMapper's).
                paymentDisclaimerText = orderDisclaimerMapper.buildDisclaimer(walletChoices.paymentMethod, cmsData)?.title
                    ?.let { ResourceString(R.string.payment_screen__disclaimer_warning, listOf(it)) },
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

    /**
     * The payment row of [choice]: the debit card; the iDEAL bank (its logo and name from the configuration's issuers, a
     * disrupted bank with its hint) or iDEAL's empty row when the bank is no longer offered; pay at delivery by its kind;
     * Bancontact; the empty row of the method the member is asked to choose.
     */
    private fun paymentMethod(choice: PaymentOption, configuration: PaymentConfiguration): ActionComponentViewData =
        when (choice) {
            is PaymentOption.ConnectedCard -> choice.connectedCardModel.toConnectedCard()
            is PaymentOption.IDeal -> {
                val issuer = configuration.payments.findIdeal()?.issuers?.firstOrNull { it.id == choice.issuerId.toString() }
                when {
                    issuer == null -> ActionComponentViewData.IdealEmptyState
                    issuer.status == payment.model.PaymentOption.Status.DISRUPTED ->
                        ActionComponentViewData.DisruptedIDeal(issuer.logoUrl.orEmpty(), issuer.name, null)
                    else -> ActionComponentViewData.StableIDeal(issuer.logoUrl.orEmpty(), issuer.name)
                }
            }
            is PaymentOption.PayAtDelivery -> ActionComponentViewData.PayAtDelivery(choice.type, choice.type.getLabel())
            PaymentOption.Bancontact -> ActionComponentViewData.Bancontact(hasEditOption = true)
            is PaymentOption.NoPaymentSelected -> when (choice.promptedOption) {
                PaymentMethod.IDEAL -> ActionComponentViewData.IdealEmptyState
                PaymentMethod.BANCONTACT -> ActionComponentViewData.BancontactEmptyState
                else -> ActionComponentViewData.DctEmptyState
            }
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
     * shows the error state, whose retry loads the overview again. The order is paid with [walletChoices]: the debit card,
     * the iDEAL bank (the payment then waits on the bank's page: [ContinuePaymentChallenge], its result read when the
     * member returns, [onResume]) or at delivery; while no method is chosen the payment method sheet opens instead. A card
     * payment that asks for its 3-D Secure challenge starts it (StartDctChallengeContinuation); the challenge's result
     * comes back through PaymentChallengeCollector ([handlePaymentResult]).
     */
    fun submitStep(showLoading: Boolean = true) {
        val list = getOrderModelUseCase.orderListStore.list ?: return
        val order = list.toOrderModel()
        if (viewState.value.contentState !is ContentState.ShowOverview) return
        val choice = walletChoices.paymentMethod
        if (choice is PaymentOption.NoPaymentSelected) {
            eventFlow.post(AddPaymentMethod(choice.promptedOption))
            return
        }
        val card = (choice as? PaymentOption.ConnectedCard)?.connectedCardModel
        if (showLoading) viewState.update { it.copy(contentState = ContentState.Loading) }
        viewModelScope.launch {
            val payload = CheckoutConfirmOrderPayload(
                channel = PaymentChannel.ANDROID,
                orderLastModified = Instant.ofEpochMilli(order.orderLastChangeTimeMillis).toString(),
                // The 3-D Secure device payload comes with the payment challenges (out): the card is sent without it.
                dct = card?.let { Optional.Present(CheckoutConfirmDctInput(cardId = it.id, payload = "")) } ?: Optional.Absent,
                giftCard = Optional.Absent,
                idealIssuerId = (choice as? PaymentOption.IDeal)?.let { Optional.Present(it.issuerId.toString()) } ?: Optional.Absent,
                dorviRelBookletsApplied = Optional.Absent,
            )
            val submitted = graphQLClient.eitherOperationCall(
                CheckoutResultFetcher(CheckoutConfirmOrderMutation(order.orderId.toInt(), payload), { data, _ -> submittedOrder(data, order) }, false)
            )
            val result = (submitted as? Either.Right)?.value
            // The payment that waits on the bank's page: the order is placed once the member has paid there.
            val challenge = (result as? Result2.Success)?.value?.payments?.firstNotNullOfOrNull { payment ->
                (payment.action as? RedirectAction)?.let {
                    Challenge2.BankChallenge(payment.paymentId, payment.mutation.mutationId, it.uri)
                }
            }
            // The card payment that waits on its 3-D Secure challenge.
            val cardChallenge = (result as? Result2.Success)?.value?.payments?.firstNotNullOfOrNull { payment ->
                (payment.action as? payment.model.PaymentAction.ChallengeAction)?.let {
                    Challenge2.DctChallenge(payment.paymentId, it.authorizationId, it.pspPayload, it.challengeType)
                }
            }
            val error = when {
                result !is Result2.Success -> (result as? Result2.Failure)?.error ?: OrderError.GenericError("network")
                challenge != null || cardChallenge != null -> null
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
                    paymentMethod = walletChoices.paymentType(),
                    hasSkippedPayment = total == null || total.signum() <= 0,
                )
                if (challenge != null) {
                    pendingPayment = challenge to completed
                    eventFlow.post(ContinuePaymentChallenge(challenge))
                } else if (cardChallenge != null) {
                    pendingCardPayment = completed
                    savedStateHandle["dct-payment-status"] = cardChallenge
                    StartDctChallengeContinuation(cardChallenge, this@OrderOverviewViewModel).invoke()
                } else {
                    navigationEvent.post(CheckOutAction.OpenStep(CheckOutEvent.FinishConfirmedOrder(completed), clearBackStack = true))
                }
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
     * order gives the backend's first error (logged); a payment that failed or asks for another action than the bank's page
     * or a 3-D Secure challenge (a poll) fails the submit. The bank's page comes as the payment's redirect action.
     */
    private fun submittedOrder(data: CheckoutConfirmOrderMutation.Data, order: OrderModel): Result2<OrderError, SubmittedOrderModel> {
        val confirm = data.checkoutConfirmOrder ?: return Result2.Failure(OrderError.GenericError("submit mapping"))
        val confirmed = confirm.data
        if (confirm.status != MutationResultStatus.SUCCESS && confirm.status != MutationResultStatus.PARTIAL || confirmed == null) {
            val error = confirm.errors?.firstOrNull()?.checkoutErrorData
            return Result2.Failure(OrderError.GenericError(error?.let { "${it.code}: ${it.message}" } ?: "validation mapping"))
        }
        if (confirmed.payments.any {
                it.action != null && it.action.redirect == null && it.action.deviceChallenge == null && it.action.userChallenge == null ||
                    it.mutation.paymentMutation.status == PaymentMutationStatus.FAILED
            }) {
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
                // The payments' states are read above; of their actions the bank's page is kept (3-D Secure and polling
                // come with SubmitOrderDelegate).
                payments = confirmed.payments.map { payment ->
                    PaymentModel(
                        action = payment.action?.redirect?.let { RedirectAction(it.uri) }
                            ?: payment.action?.deviceChallenge?.let(ApiModelMappers::toDeviceChallenge)
                            ?: payment.action?.userChallenge?.let(ApiModelMappers::toUserChallenge),
                        paymentId = payment.paymentId,
                        transactions = emptyList<TransactionModel>(),
                        mutation = DeliveryInfo(payment.mutation.paymentMutation.mutationId, DeliveryInfo.Status.UNKNOWN, emptyList()),
                    )
                },
            )
        )
    }

    /** Back: the activity's CheckOutViewModel resolves the previous step (the first step, or a close). */
    fun onBackPressed() {
        navigationEvent.post(CheckOutAction.PreviousStep)
    }

    /**
     * The error screen's retry: a payment whose result is not known yet ([PaymentAction.PaymentUpdate.Status]) is asked
     * for again; otherwise the overview is loaded again.
     */
    fun onRetryClicked(action: PaymentAction) {
        val pending = pendingPayment
        if (action is PaymentAction.PaymentUpdate.Status && pending != null) checkPayment(pending.first, pending.second) else load()
    }

    /** The member is back (from the bank's page): the payment that waits there is asked for its result. */
    override fun onResume(owner: LifecycleOwner) {
        val (challenge, completed) = pendingPayment ?: return
        checkPayment(challenge, completed)
    }

    /**
     * The result of the bank's payment ([GetPaymentStatusUseCase]): paid, the order is placed once the backend has it as
     * ordered and checkout goes on to the completed step; refused, the error state's retry loads the overview (another
     * method may be chosen); not known yet, the retry asks again.
     */
    private fun checkPayment(challenge: Challenge2.BankChallenge, completed: OrderCompleted) {
        viewState.update { it.copy(contentState = ContentState.Loading) }
        viewModelScope.launch {
            val status = (getPaymentStatusUseCase(challenge.paymentId, challenge.mutationId) as? Either.Right)?.value?.mutation?.status
            if (status == DeliveryInfo.Status.SUCCESS &&
                withContext(Dispatchers.IO) { pollOrderStateUseCase(completed.orderId) } is Result2.Success
            ) {
                // The return and the bank's answer may both ask; the first that finds it paid goes on.
                if (pendingPayment == null) return@launch
                pendingPayment = null
                navigationEvent.post(CheckOutAction.OpenStep(CheckOutEvent.FinishConfirmedOrder(completed), clearBackStack = true))
                return@launch
            }
            if (status == DeliveryInfo.Status.ERROR) pendingPayment = null
            Logger.error(IllegalStateException("payment ${challenge.paymentId} of order ${completed.orderId} not paid: $status"))
            viewState.update {
                it.copy(
                    contentState = ContentState.Error(
                        errorDescription = ResourceString(R.string.common_something_went_wrong),
                        buttonLabel = ResourceString(R.string.common_error_retry),
                        retry = if (status == DeliveryInfo.Status.ERROR) PaymentAction.None
                        else PaymentAction.PaymentUpdate.Status(challenge.paymentId, challenge.mutationId, PaymentMethod.IDEAL),
                    )
                )
            }
        }
    }

    /**
     * The bank's answer that the checkout is opened with (CheckOutActivity's iDEAL redirect, InitObserversCollector): it
     * goes to the backend (AuthorizePaymentUseCase) for the payment that waits on the bank's page, which is then asked for
     * its result as on the member's return ([checkPayment]). An answer for another payment is ignored.
     */
    fun submitPaymentChallengeResult(paymentId: String, authorizationId: String, challengeResult: String, paymentMethod: PaymentMethod) {
        val (challenge, completed) = pendingPayment?.takeIf { it.first.paymentId == paymentId } ?: return
        viewModelScope.launch {
            val authorized = authorizePaymentUseCase(paymentId, authorizationId, challengeResult)
            if (authorized is Either.Left) {
                Logger.error(IllegalStateException("$paymentMethod payment $paymentId not authorized: ${authorized.value}"))
            }
            checkPayment(challenge, completed)
        }
    }

    /** The card payment's challenge result at the backend (AuthorizePaymentUseCase): the payment as it stands after it. */
    internal suspend fun authorizeDctPayment(paymentId: String, authorizationId: String, challengeResult: String): Result2<OrderError, PaymentModel> =
        when (val authorized = authorizePaymentUseCase(paymentId, authorizationId, challengeResult)) {
            is Either.Right -> Result2.Success(authorized.value)
            is Either.Left -> Result2.Failure(OrderError.GenericError("authorization: ${authorized.value}"))
        }

    /**
     * The card payment after its challenge: another challenge starts again; paid, the order is placed once the backend
     * has it as ordered and checkout goes on to the completed step; refused, the DCT error of the payment's reason.
     */
    internal suspend fun handlePaymentResult(payment: PaymentModel) {
        val completed = pendingCardPayment ?: return handlePaymentError(OrderError.GenericError("no order"), null)
        val action = payment.action as? payment.model.PaymentAction.ChallengeAction
        when {
            action != null -> Challenge2.DctChallenge(payment.paymentId, action.authorizationId, action.pspPayload, action.challengeType).let {
                savedStateHandle["dct-payment-status"] = it
                StartDctChallengeContinuation(it, this).invoke()
            }
            payment.mutation.status == DeliveryInfo.Status.SUCCESS &&
                withContext(Dispatchers.IO) { pollOrderStateUseCase(completed.orderId) } is Result2.Success -> {
                pendingCardPayment = null
                navigationEvent.post(CheckOutAction.OpenStep(CheckOutEvent.FinishConfirmedOrder(completed), clearBackStack = true))
            }
            else -> onDctPaymentError(
                payment.mutation.operations.firstNotNullOfOrNull { it.reason } ?: PaymentFailureReason.Unknown("${payment.mutation.status}"),
                PaymentAction.None,
            )
        }
    }

    /** A card payment's challenge result not taken ([failure], logged): the error state, whose retry loads the overview. */
    internal fun handlePaymentError(failure: OrderError, context: String?) {
        Logger.error(IllegalStateException("card payment not authorized: $failure ${context.orEmpty()}"))
        showError(PaymentAction.None)
    }

    /** The error state, [retry] its button's action. */
    fun showError(retry: PaymentAction) {
        viewState.update {
            it.copy(
                contentState = ContentState.Error(
                    errorDescription = ResourceString(R.string.common_something_went_wrong),
                    buttonLabel = ResourceString(R.string.common_error_retry),
                    retry = retry,
                )
            )
        }
    }

    fun onSnackbarDismissed() = ResetStateHandler(this).invoke()

    fun onToggleActionInput() = ToggleDetailsHandler(this).invoke()

    fun onChangePaymentMethodClicked() = ShowPaymentHandler(this).invoke()

    /** The payment row: the payment method sheet, or the method the empty row asks for (PaymentMethodClickHandler). */
    fun onChangePaymentMethodClicked(paymentMethod: ActionComponentViewData) = PaymentMethodClickHandler(this).invoke(paymentMethod)

    /** The availability check's confirmed [result] (the validation's screens): the overview loads again. */
    fun onHandleChallengeResult(@Suppress("UNUSED_PARAMETER") result: ActivityResult) = load()

    /** The terms link: the terms page (TermsLinkHandler). */
    fun onClickedTermsAndConditions() = TermsLinkHandler(this).invoke()

    /** The authorization screen's go-ahead: the card payment's 3-D Secure challenge starts (PaymentStatusHandler). */
    fun startUserPaymentChallenge(challenge: Challenge2.DctChallenge) = PaymentStatusHandler(this).invoke(challenge)

    /** The receipt's expander: kept in the state and tracked. */
    fun onExpandableClicked(expanded: Boolean) {
        viewState.update { it.copy(isReceiptExpanded = expanded) }
        BooleanToggleHandler(this).invoke(expanded)
    }

    companion object {
        const val ARG_CONTENT_FOR_COMPLETE_ORDER = "ARG_CONTENT_FOR_COMPLETE_ORDER"

        /** The kind of pay at delivery of [walletChoices]; PIN, pay at delivery's default, for the other methods. */
        fun resolvePaymentType(walletChoices: WalletChoices): PaymentMethodType =
            (walletChoices.paymentMethod as? PaymentOption.PayAtDelivery)?.type ?: PaymentMethodType.PIN
        private val DAY = DateTimeFormatter.ofPattern("EEEE d MMMM", Locale("nl", "NL"))
        private val TIME = DateTimeFormatter.ofPattern("HH:mm", Locale("nl", "NL"))
    }
}
