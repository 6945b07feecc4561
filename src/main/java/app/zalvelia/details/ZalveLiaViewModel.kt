/*
 * Builds the cost overview for one order and publishes it as screen state. loadData reads the
 * order id from the SavedStateHandle and runs a GraphQL order query on the default dispatcher. At
 * the same time it reads a survey flag from preferences and fetches a CMS text bundle. On success
 * it maps the order model into ZalveLiaViewData and posts it to uiState as Loaded; on failure it
 * posts Error. One-shot navigation goes through eventChannel, and click handlers check the current
 * Loaded state before launching coroutine objects that receive this view model.
 */
package app.zalvelia.details

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics8.DefaultScreenViewProvider
import app.analytics8.ScreenViewProvider
import app.order.mapping2.OrderMapper
import app.order.mapping2.OrderMapperAdapter
import dispatchers.AppDispatchers
import app.dates.formatDayMonth
import formatting.PriceFormatter
import app.graphql3.ZalveLiaQuery
import app.helpers.isNegative
import builder.ResourceTextFactory
import app.label.text.RawString
import app.label.text.ResourceString
import app.label.text.ViewContentDescription
import logging.Logger
import app.order.listsync.OrderRepositoryHolder
import app.order.viewdata2.ZalveLiaViewData
import app.order.viewdata2.DeliveryViewData
import app.order.viewdata2.InvoiceAvailability
import app.order.viewdata2.OblanorViewData
import app.order.viewdata2.OrderViewData
import app.order.viewdata2.PaymentRow
import app.order.viewdata2.SettlementsSection
import app.orders.zalvelia.PaymentMethod
import result.Result2 as Result
import app.support.SupportAction
import app.support.SupportState
import app.util.result.runApiCall
import app.tracking6.EventTracker
import app.util.flow.SingleLiveEventFlow
import app.util.flow.asFlow
import zalvelia.ZalveLiaPrefsHolder
import zalvelia.ZalveLiaPrefsProvider
import zalvelia.ZalveLiaRepositoryHolder
import zalvelia.GetZalveLiaCmsBundle
import java.math.BigDecimal
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import payment.lines.AmountLineMapper
import receipt.Item2 as ReceiptItem
import receipt.ReceiptTotalViewData

/**
 * Screen-view tracking is delegated to a DefaultScreenViewProvider built from eventTracker and a
 * fixed screen path. getOblanorDataUseCase and markOblanorFormClicked are both used through
 * zalveLiaPrefs.preferences: the first reads the survey flag in loadData and the second writes it
 * in onOblanorFormClicked.
 */
internal class ZalveLiaViewModel(
    val downloadInvoiceUseCase: OrderRepositoryHolder,
    val getZalveLiaUseCase: ZalveLiaRepositoryHolder,
    val getOblanorDataUseCase: ZalveLiaPrefsHolder,
    val markOblanorFormClicked: ZalveLiaPrefsProvider,
    val mapper: AmountLineMapper,
    val getZalveLiaCmsResourceBundle: GetZalveLiaCmsBundle,
    val savedStateHandle: SavedStateHandle,
    eventTracker: EventTracker,
) : ViewModel(), ScreenViewProvider by DefaultScreenViewProvider(
    "/mijn-bestellingen/cost-overview",
    eventTracker
) {
    /**
     * Starts as Loading, and loadData sets it back to Loading on every reload. Being internal, it
     * can be written by any code in the module, while the UI reads the read-only uiStateFlow.
     */
    internal val uiState = MutableStateFlow<SupportState>(SupportState.Loading)
    val uiStateFlow = uiState.asStateFlow()

    /**
     * Carries one-shot actions such as Close, which loadData posts when the order id is missing.
     * They are exposed to the UI as the events flow.
     */
    internal val eventChannel = SingleLiveEventFlow<SupportAction>()
    val events = eventChannel.asFlow()

    /**
     * Holds the running load, so a new loadData call cancels the previous one before it starts
     * another.
     */
    private var loadJob: Job? = null

    /**
     * Loading begins as soon as the view model is created. Calling loadData again reloads the same
     * order.
     */
    init {
        loadData()
    }

    fun loadData() {
        // The order id must be stored under the "ArgOrderId" key as an Int. When it is absent,
        // nothing is loaded, a Close action is posted, and uiState stays Loading.
        val orderId: Int? = savedStateHandle["ArgOrderId"]
        if (orderId == null) {
            Logger.d("OrderID should not be null")
            viewModelScope.launch { eventChannel.post(SupportAction.Close) }
            return
        }
        loadJob?.cancel()
        // The coroutine is stored in loadJob so a later call can cancel it. It sets Loading first,
        // so a reload after Loaded or Error shows the loading state again.
        loadJob = viewModelScope.launch(AppDispatchers.default) {
            uiState.value = SupportState.Loading

            // Started with async so it runs alongside the API call. The survey id is offered only
            // while the clicked flag is false or missing. For example, the key is missing on first
            // use, getBoolean returns the default false, and this yields "cost_overview_survey",
            // which later becomes OblanorViewData. Once onOblanorFormClicked stores true, the
            // result is null and no survey is shown.
            val deploymentCall = async {
                if (getOblanorDataUseCase.zalveLiaPrefs.preferences
                        .getBoolean("has_clicked_cost_overview_oblanor_form", false)
                ) {
                    null
                } else {
                    "cost_overview_survey"
                }
            }
            // Also fetched concurrently, but it is awaited only in the Success branch. On Failure
            // neither deferred result is used.
            val cmsBundleCall = async { getZalveLiaCmsResourceBundle() }
            // runApiCall wraps the query execution into a Result. Success carries the mapped order
            // model; Failure carries the error that becomes the Error state.
            when (val result = runApiCall {
                getZalveLiaUseCase.zalveLiaRepository.graphQLClient.execute(
                    OrderMapperAdapter(ZalveLiaQuery(orderId), OrderMapper(), false, 0)
                )
            }) {
                is Result.Success -> {
                    val zalveLiaModel = result.value
                    // Both awaits follow the API call, so the overall wait is roughly the longest
                    // of the three concurrent tasks rather than their sum.
                    val oblanorDeployment = deploymentCall.await()
                    val cmsBundle = cmsBundleCall.await()
                    // The delivery date is formatted with formatDayMonth and passed as the format
                    // argument of the date text. For a DCT payment the label depends on
                    // deliveryCompleted. Any payment method outside the four matched cases leaves
                    // paymentType null.
                    val deliveryViewData = DeliveryViewData(
                        deliveryDate = ResourceString(
                            2131952369,
                            listOf(formatDayMonth(zalveLiaModel.deliveryDate))
                        ),
                        paymentType = when (zalveLiaModel.primaryPaymentMethod) {
                            PaymentMethod.CASH_ON_DELIVERY -> ResourceString(2131952352, null)
                            PaymentMethod.CREDIT_CARD -> ResourceString(2131952353, null)
                            PaymentMethod.IDEAL -> ResourceString(2131952354, null)
                            PaymentMethod.DCT -> if (zalveLiaModel.deliveryCompleted) {
                                ResourceString(2131952350, null)
                            } else {
                                ResourceString(2131952373, null)
                            }
                            else -> null
                        },
                        deliveryCompleted = zalveLiaModel.deliveryCompleted,
                    )
                    // Once delivery is completed there is no header disclaimer. Before that,
                    // pick-up orders get one text and all other orders get another.
                    val disclaimer =
                        if (zalveLiaModel.deliveryCompleted) null
                        else if (zalveLiaModel.isPickUpOrder) ResourceString(2131952376, null)
                        else ResourceString(2131952375, null)

                    // The section header pairs a label with the order total. Its bonus total is an
                    // empty text with an empty description.
                    val groceriesTotalRow = ReceiptTotalViewData(
                        label = ResourceString(2131952370, null),
                        bonusTotal = ViewContentDescription(RawString(""), RawString("")),
                        priceTotal = zalveLiaModel.orderTotalPrice.toViewContentDescription()
                    )

                    val groceries = zalveLiaModel.groceries
                    // Rows in order: grocery net price with the quantity in the amount column,
                    // bonus discount in the accent style, bold grocery total, a divider, the
                    // mapped additional-item lines, their bold total, another divider, and an
                    // extra-bold order total. The last row uses the same label as the header.
                    val orderSection = OrderViewData(
                        header = groceriesTotalRow,
                        items = listOf(
                            mapper.lineFactory.createBubble(
                                2131954110,
                                groceries.netPrice,
                                ReceiptItem.SectionRow.RowStyle.DEFAULT
                            ).copy(
                                amount = RawString(groceries.quantity.toString())
                            ),
                            mapper.lineFactory.createBubble(
                                2131954121,
                                groceries.bonusDiscount,
                                ReceiptItem.SectionRow.RowStyle.ACCENT_BONUS
                            ),
                            mapper.lineFactory.createBubble(
                                2131954122,
                                groceries.totalPrice,
                                ReceiptItem.SectionRow.RowStyle.DEFAULT
                            ).copy(weight = ReceiptItem.SectionRow.Weight.BOLD),
                            ReceiptItem.DividerItem,
                        ) + mapper.mapLines(zalveLiaModel.additionalItems) + listOf(
                            mapper.lineFactory.createBubble(
                                2131954123,
                                zalveLiaModel.additionalItemsTotalPrice,
                                ReceiptItem.SectionRow.RowStyle.DEFAULT
                            ).copy(weight = ReceiptItem.SectionRow.Weight.BOLD),
                            ReceiptItem.DividerItem,
                            mapper.lineFactory.createBubble(
                                2131952370,
                                zalveLiaModel.orderTotalPrice,
                                ReceiptItem.SectionRow.RowStyle.DEFAULT
                            ).copy(weight = ReceiptItem.SectionRow.Weight.EXTRA_BOLD)
                        )
                    )

                    // The empty state is chosen only when settlement items, service memos and
                    // deposit refunds are all empty.
                    val settlements = (if (zalveLiaModel.settlementItems.isEmpty() && zalveLiaModel.serviceMemos.isEmpty() && zalveLiaModel.depositRefunds.isEmpty()) {
                        SettlementsSection.Empty
                    } else {
                        // A null settlements total is shown as zero in the header.
                        val settlementsTotal: BigDecimal? =
                            zalveLiaModel.settlementItemsTotalPrice
                        val totalSettlements: ReceiptTotalViewData = ReceiptTotalViewData(
                            label = ResourceString(2131952385, null),
                            bonusTotal = ViewContentDescription(RawString(""), RawString("")),
                            priceTotal = (settlementsTotal ?: BigDecimal.ZERO).toViewContentDescription()
                        )
                        // Items in order: a service-memo block (title, lines, divider), present
                        // only when the memos map to at least one line; a deposit-refund block
                        // built the same way; the settlement item lines; a divider only when
                        // settlementItems is non-empty; and an extra-bold total that falls back to
                        // zero. For example, with one deposit refund and no memos or settlement
                        // items, the items are the refund title, the refund line, a divider and
                        // the total row.
                        SettlementsSection.Settlements(
                            header = totalSettlements,
                            items = (mapper.mapLines(zalveLiaModel.serviceMemos).let {
                                if (it.isNotEmpty()) {
                                    listOf(ReceiptItem.TitleItem(ResourceString(2131952381, null))) + it + ReceiptItem.DividerItem
                                } else {
                                    emptyList()
                                }
                            }) +
                                    (mapper.mapLines(zalveLiaModel.depositRefunds).let {
                                        if (it.isNotEmpty()) {
                                            listOf(ReceiptItem.TitleItem(ResourceString(2131952380, null))) + it + ReceiptItem.DividerItem
                                        } else {
                                            emptyList()
                                        }
                                    }) +
                                    mapper.mapLines(zalveLiaModel.settlementItems) +
                                    listOfNotNull(
                                        zalveLiaModel.settlementItems.takeIf { it.isNotEmpty() }
                                            ?.let { ReceiptItem.DividerItem },
                                        mapper.lineFactory.createBubble(
                                            2131952385,
                                            zalveLiaModel.settlementItemsTotalPrice ?: BigDecimal.ZERO,
                                            ReceiptItem.SectionRow.RowStyle.DEFAULT
                                        ).copy(weight = ReceiptItem.SectionRow.Weight.EXTRA_BOLD)
                                    )
                        )
                    })
                    // A to-be-paid row appears only when the model provides one. Its title is
                    // shown as the raw server text, and its amount is formatted.
                    val payments = zalveLiaModel.paymentInformation
                    val toBePaid = payments.toBePaid?.let {
                        PaymentRow.SingleLine(
                            title = RawString(it.title),
                            price = it.amount.toViewContentDescription()
                        )
                    } ?: PaymentRow.NotAvailable
                    // Null when nothing has been paid yet. Otherwise there is one entry per
                    // payment, with its raw title and formatted amount. The section total is
                    // passed only after delivery is completed; before that the total argument is
                    // null.
                    val alreadyPaid = payments.alreadyPaid.takeIf { it.isNotEmpty() }?.let {
                        val alreadyPaidTitle = ResourceString(2131952345, null)
                        val alreadyPaidTotal = payments.alreadyPaidTotal.toViewContentDescription()
                        ReceiptItem.SectionData(
                            alreadyPaidTitle,
                            alreadyPaidTotal.takeIf { zalveLiaModel.deliveryCompleted },
                            it.map { amount ->
                                ReceiptItem.SectionData.SectionEntry(
                                    RawString(amount.title),
                                    null,
                                    PriceFormatter.format(amount.amount),
                                    true
                                )
                            },
                            null,
                            ReceiptItem.SectionData.Kind.PAYMENT,
                            !zalveLiaModel.deliveryCompleted,
                            true,
                            3
                        )
                    }

                    // When paymentTotalPrice is null the row is NotAvailable. Otherwise its title
                    // depends on whether the order is a pick-up order.
                    val totalPayments = zalveLiaModel.paymentTotalPrice?.let {
                        PaymentRow.SingleLine(
                            title = if (zalveLiaModel.isPickUpOrder) ResourceString(2131952383, null)
                            else ResourceString(2131952382, null),
                            price = it.toViewContentDescription()
                        )
                    } ?: PaymentRow.NotAvailable
                    // A footer disclaimer appears only for DCT payments, with the order id as its
                    // format argument. Its text depends on whether delivery is completed.
                    val invoiceDisclaimer =
                        if (zalveLiaModel.primaryPaymentMethod == PaymentMethod.DCT) {
                            if (zalveLiaModel.deliveryCompleted) {
                                ResourceString(2131952351, listOf(zalveLiaModel.orderId))
                            } else {
                                ResourceString(2131952374, listOf(zalveLiaModel.orderId))
                            }
                        } else null

                    // When the model has an invoiceId, the invoice is Available and
                    // onDownloadInvoiceClicked can use it. Without one, the label depends on
                    // pick-up, and the message is the CMS entry if present, otherwise the fallback
                    // resource text.
                    val invoice: InvoiceAvailability = zalveLiaModel.invoiceId?.let {
                        InvoiceAvailability.Available(invoiceId = it)
                    } ?: run {
                        val title = if (zalveLiaModel.isPickUpOrder) ResourceString(2131952365, null)
                        else ResourceString(2131952363, null)
                        val invoiceNotReadyMessage = cmsBundle["delivered-but-invoice-not-ready"]
                        val invoiceNotReadyFallback = ResourceTextFactory.create(2131952364, "fallback", null)
                        InvoiceAvailability.NotAvailable(
                            label = title,
                            informationMessage = invoiceNotReadyMessage?.let { RawString(it) }
                                ?: invoiceNotReadyFallback
                        )
                    }
                    // Non-null only when the survey flag read above was not set.
                    val oblanor = oblanorDeployment?.let { OblanorViewData(it) }

                    // A refund row is built only when toBeRefunded is present and passes
                    // isNegative. Otherwise the row is NotAvailable.
                    val negativePayment = zalveLiaModel.paymentInformation.toBeRefunded
                        ?.takeIf { it.isNegative() }?.let {
                            PaymentRow.SingleLine(
                                title = ResourceString(2131952378, null),
                                price = it.toViewContentDescription()
                            )
                        } ?: PaymentRow.NotAvailable

                    // The CMS text is preferred when the bundle has this key. Otherwise the
                    // fallback resource text is used.
                    val refundTimingMessage = cmsBundle["ideal-refund-timing"]
                    val refundTimingFallback = ResourceTextFactory.create(2131952377, "fallback", null)
                    val refundInformation = refundTimingMessage?.let {
                        RawString(it)
                    } ?: refundTimingFallback

                    // This single assignment publishes every section together. Writing a
                    // MutableStateFlow value from the default dispatcher is allowed because its
                    // value updates are thread-safe.
                    uiState.value = SupportState.Loaded(
                        viewData = ZalveLiaViewData(
                            orderId = zalveLiaModel.orderId,
                            delivery = deliveryViewData,
                            disclaimerHeader = disclaimer,
                            order = orderSection,
                            settlement = settlements,
                            toBePaidPayment = toBePaid,
                            alreadyPaidPayment = alreadyPaid,
                            totalPaidPayment = totalPayments,
                            disclaimerFooter = invoiceDisclaimer,
                            invoice = invoice,
                            oblanor = oblanor,
                            refundPayment = negativePayment,
                            refundDisclaimer = refundInformation,
                        )
                    )
                }

                is Result.Failure -> {
                    // The error is passed to the UI unchanged. The survey and CMS results are
                    // dropped.
                    uiState.value = SupportState.Error(result.error)
                }
            }
        }
    }

    /** The back arrow: the screen closes. */
    fun onBackClicked() {
        // Like the other click handlers, it launches in viewModelScope, so the work is cancelled
        // when the view model is cleared.
        viewModelScope.launch { OnBackClickedContinuation(this@ZalveLiaViewModel).invokeSuspend() }
    }

    /** The complaint button (a delivered order): the complaint web form for the order. */
    fun onComplaintOrderClicked(orderId: String) {
        viewModelScope.launch { ComplaintOrderCoroutine(this@ZalveLiaViewModel, orderId)() }
    }

    /** The invoice button: downloads the loaded order's invoice, when it has one, and opens it. */
    fun onDownloadInvoiceClicked(orderId: String) {
        // Does nothing unless the state is Loaded for the same order id. For example, a click
        // while Loading, after Error, or for a different order returns without any effect.
        val viewData = (uiState.value as? SupportState.Loaded)?.viewData?.takeIf { it.orderId == orderId } ?: return
        // When the invoice is NotAvailable no download starts.
        val invoice = viewData.invoice as? InvoiceAvailability.Available ?: return
        // The coroutine receives the loaded view data along with the invoice id.
        viewModelScope.launch { DownloadInvoiceCoroutine(this@ZalveLiaViewModel, viewData, invoice.invoiceId)() }
    }

    /** The survey button: the survey is offered once, so the click is remembered, then its form opens for the order. */
    fun onOblanorFormClicked(formId: String, orderId: String) {
        // The flag is stored before the form opens. apply updates the in-memory preferences at
        // once, so the next loadData sees true and leaves the survey out. The current Loaded state
        // still carries the survey until a reload.
        markOblanorFormClicked.zalveLiaPrefs.preferences.edit()
            .putBoolean("has_clicked_cost_overview_oblanor_form", true).apply()
        viewModelScope.launch { OpenOblanorFeedbackContinuation(this@ZalveLiaViewModel, formId, orderId).invokeSuspend() }
    }
}

// Formatted amount paired with its accessible content description.
private fun BigDecimal.toViewContentDescription() =
    ViewContentDescription(RawString(PriceFormatter.format(this)), PriceFormatter.toUiText(this))
