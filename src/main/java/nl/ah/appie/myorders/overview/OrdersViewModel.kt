/*
 * Builds the list shown on the orders overview screen and publishes it through ordersResult as
 * Loading, Success or Error. A refresh fetches remote orders and the corrections summary on the IO
 * dispatcher, reads the local order, then assembles one mixed list of rows: corrections,
 * non-submitted info, headers, a suggestion, order rows and a premium banner. At construction the
 * LiveData gets a connection-state source and a data-validity source, whose observers receive this
 * view model. One-off navigation goes out through viewEvents instead of the LiveData. promoShown
 * is the only flag shared across refreshes.
 */
package nl.ah.appie.myorders.overview

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bb0.CorrectionReason
import bb0.CorrectionsSummary
import al0.HeaderItem
import bw.OrderOpenEvent
import bw.OrdersLoadedEvent
import ca0.CorrectionsRepository
import ca0.OrderRepository
import com.eldevex.albertheijn.R
import cb0.OrderModeHelper
import app.tracking6.EventTracker
import livedata.MutableEventFlow
import dk0.Resource
import ea0.PromoActionEvent
import ea0.PromoShownEvent
import fs.DataValidity
import fs.DataValidityFlow
import g20.isPositive
import gm.RefreshObserver
import hj0.capitalizeFirstLetter
import ik0.ConnectionStateFlow
import iq.isPending
import java.math.BigDecimal
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import m90.LocalOrderProvider
import m90.SectionProvider
import mg0.PrilaNixRepository
import my.PrilaNixKeys
import nj0.DispatcherProvider
import nk0.ResourceProvider
import nl.ah.appie.framework.network.error.RequestException
import nl.ah.appie.myorders.corrections.SubSectionsView
import nl.ah.appie.util.network.ConnectionMonitor
import pj0.DateUtil
import pj0.TimeFormatter
import qb0.SectionKey
import s60.LegacyMemberRepository
import s90.ConnectionObserver
import s90.NonSubmittedInfo
import s90.OrderRow
import s90.SuggestionAction
import s90.SuggestionItem
import tb0.PremiumBannerItem
import u70.TimeSlot
import v60.Channel
import x50.RegionRepository
import x70.OrderItem
import x70.OrderStatus
import xk0.TextResource

class OrdersViewModel(
    connectionMonitor: ConnectionMonitor,
    private val correctionsRepository: CorrectionsRepository,
    dataValidity: DataValidity,
    private val eventTracker: EventTracker,
    private val legacyMemberRepository: LegacyMemberRepository,
    private val orderModeHelper: OrderModeHelper,
    private val orderRepository: OrderRepository,
    private val regionRepository: RegionRepository,
    private val resourceProvider: ResourceProvider,
    private val localOrderProvider: LocalOrderProvider,
    private val sectionProvider: SectionProvider,
    private val prilaNixRepository: PrilaNixRepository
) : ViewModel() {

    companion object {
        /**
         * Lives in the companion but takes the view model as a parameter so it can reach the
         * private resourceProvider. The date comes from the slot start only, and the start and end
         * times are each rendered with toString of their local time, so the end date is never
         * shown.
         */
        private fun formatNonSubmittedInfo(viewModel: OrdersViewModel, timeSlot: TimeSlot): String {
            val localDate = timeSlot.start.toLocalDate()
            val date = TimeFormatter.format(localDate)
            val start = timeSlot.start.toLocalTime().toString()
            val end = timeSlot.end.toLocalTime().toString()
            return viewModel.resourceProvider.getString(R.string.orders_non_submitted_info, date, start, end)
        }
    }

    /**
     * Checked on each refresh so showOnPremiumPromo is launched only while this is false.
     */
    var promoShown = false

    /**
     * Holds the rows in display order, and each row is a different type, so consumers must branch
     * on the item class.
     */
    val ordersResult = MediatorLiveData<Resource<List<Any>>>()

    val viewEvents = MutableEventFlow<ViewState>()

    init {
        // Set before any source is attached, so the screen shows loading until a refresh sets
        // Success or Error.
        ordersResult.value = Resource.Loading

        ordersResult.addSource(
            ConnectionStateFlow(connectionMonitor),
            ConnectionObserver(ordersResult, this)
        )

        ordersResult.addSource(
            DataValidityFlow(dataValidity, false),
            RefreshObserver(viewModel = this)
        )
    }

    /**
     * The open event is tracked only for pending orders. Every order, pending or not, emits the
     * navigation event with its id.
     */
    fun openOrderDetail(order: OrderItem) {
        if (order.isPending()) {
            eventTracker.emit(OrderOpenEvent(false))
        }
        viewEvents.emit(ViewState.OrderDetail(order.id))
    }

    /**
     * Returns the Job so callers can wait for or cancel the load. With the default delay of 0 the
     * coroutine goes straight on, and refreshMemberRepository reloads the member before its
     * channels are checked. Only RequestException is turned into an Error state here.
     */
    fun refresh(delay: Long = 0L, refreshMemberRepository: Boolean = false): Job {
        return viewModelScope.launch {
            delay(delay)

            if (refreshMemberRepository) {
                legacyMemberRepository.refresh()
            }

            try {
                // A member without the WEBSHOP channel never reaches the network. The 403 thrown
                // below is caught by the handler at the end and becomes an Error.
                if (legacyMemberRepository.currentMember().hasChannel(Channel.WEBSHOP)) {
                    val response = withContext(DispatcherProvider.io) {
                        orderRepository.remoteOrders().await()
                    }
                    // Null when there is no current order list. Both the info row and the
                    // noSubmittedOrder check depend on this.
                    val localOrder = orderModeHelper.currentOrderList()?.toOrderModel()

                    // Tracked once per refresh, and only if at least one fetched order is pending.
                    if (response.any { it.isPending() }) {
                        eventTracker.emit(OrdersLoadedEvent(false))
                    }
                    val corrections = withContext(DispatcherProvider.io) {
                        buildCorrections(correctionsRepository.fetch(), resourceProvider)
                    }

                    // A reopened local order gets no non-submitted info row
                    val hasLocalOrder = localOrder
                                            ?.takeUnless { it.status == OrderStatus.REOPENED }

                    // Only DELIVERED and CANCELLED count as completed. Every other status lands in
                    // activeOrders and gets a row under the submitted header.
                    val (completedOrders, activeOrders) = response.partition {
                        it.status == OrderStatus.DELIVERED || it.status == OrderStatus.CANCELLED
                    }
                    // Rows are appended in a fixed order: corrections, non-submitted info,
                    // submitted header, suggestion, active orders, then finished header and rows.
                    // The banner is inserted at index 0 at the end.
                    val data = mutableListOf<Any>()
                    if (corrections != null) {
                        data.add(corrections)
                    }
                    // Added only when a non-reopened local order exists and it has a time slot.
                    hasLocalOrder?.timeSlot?.also { slot ->
                        data.add(NonSubmittedInfo(formatNonSubmittedInfo(viewModel = this@OrdersViewModel, timeSlot = slot)))
                    }
                    // Uses localOrder rather than hasLocalOrder, so a reopened local order still
                    // blocks the suggestion and the promo. For example, a REOPENED local order
                    // gives no info row, yet noSubmittedOrder is false.
                    val noSubmittedOrder = activeOrders.none() && localOrder == null
                    // Needs the flag on, at least one completed order, no active orders and no
                    // local order.
                    val shouldShowSuggestion = prilaNixRepository.isEnabled(PrilaNixKeys.OrderSuggestions.SUGGESTION_ENABLED) && completedOrders.any() && noSubmittedOrder

                    // The submitted header also appears when there are no active orders but the
                    // suggestion is shown, so the suggestion sits under it.
                    if (activeOrders.any() || shouldShowSuggestion) {
                        data.add(HeaderItem(titleId = R.string.orders_submitted_title))
                    }

                    if (shouldShowSuggestion) {
                        data.add(
                            SuggestionItem(
                                content = TextResource(R.string.orders_create_order_suggestion_message),
                                button = TextResource(R.string.orders_create_order_suggestion_button_label),
                                suggestionAction = SuggestionAction(this@OrdersViewModel)
                            ))
                    }

                    val siteSpec = prilaNixRepository.getValue(PrilaNixKeys.OrderSuggestions)
                    // The same order conditions as the suggestion, but gated on the config value
                    // existing rather than on a flag.
                    val shouldShowOnPremiumPromo = siteSpec != null && completedOrders.any() && noSubmittedOrder

                    if (shouldShowOnPremiumPromo && !promoShown) {
                        // Launched as its own coroutine so the list is published without waiting
                        // for the promo.
                        viewModelScope.launch { showOnPremiumPromo(viewModel = this@OrdersViewModel) }
                    }

                    if (activeOrders.any()) {
                        data.addAll(activeOrders.map {
                            when {
                                // Cancelable orders get their own row type. All other active
                                // orders get the default row.
                                it.isCancelable() -> OrderRow.Cancelable(it)
                                else -> OrderRow.Default(it)
                            }
                        })
                    }
                    if (completedOrders.any()) {
                        // The finished header is added only when there are completed rows to
                        // follow it.
                        data.add(HeaderItem(titleId = R.string.orders_finished_title))
                        data.addAll(completedOrders.map { OrderRow.Finished(it) })
                    }
                    // The banner is added only on top of a non-empty list, and PromoShownEvent is
                    // emitted on every refresh that adds it. On dismiss, dismissPromo is launched
                    // on IO and refresh is called at once without waiting for it.
                    if (sectionProvider.isEnabled(SectionKey.MY_ORDERS) && data.any()) {
                        eventTracker.emit(PromoShownEvent())
                        data.add(0, PremiumBannerItem(
                            subTitleId = R.string.premium_promo_description_1,
                            isDismissible = true,
                            onClick = {
                                eventTracker.emit(PromoActionEvent())
                                viewEvents.emit(ViewState.Retry)
                            },
                            onDismiss = {
                                viewModelScope.launch(DispatcherProvider.io) { dismissPromo(viewModel = this@OrdersViewModel) }
                                refresh()
                            }
                        ))
                    }

                    // Runs on the view model scope's dispatcher after each withContext returns, so
                    // setValue is called off the IO threads.
                    ordersResult.setValue(Resource.Success(data))
                } else {
                    // Members without webshop access get no orders
                    throw RequestException(responseCode = 403)
                }
            } catch (exception: RequestException) {
                // Other exception types are not caught here and propagate out of the launched
                // coroutine.
                ordersResult.value = Resource.Error(exception)
            }
        }
    }

    /**
     * Turns a corrections summary into the sectioned view data, or returns null when there is
     * none, so no corrections row is added. There is one section per delivery, titled with its
     * formatted, capitalised date. Each section has one subsection per reason, and groupBy keeps
     * the first-seen order of reasons. Each line shows the product name or a fallback, the amount,
     * and the quantity or null.
     */
    private fun buildCorrections(corrections: CorrectionsSummary?, resourceProvider: ResourceProvider): SubSectionsView.SectionsViewData? {
        corrections ?: return null

        // The sign picks the text, and a negative total is passed as its absolute value. For
        // example, -3.50 uses the negative-balance string with 3.50. A total that is neither
        // positive nor below zero gets the zero-balance string with no amount.
        val description = when {
            corrections.total.isPositive -> resourceProvider.getString(R.string.orders_corrections_description_positive_balance, corrections.total)
            corrections.total < BigDecimal.ZERO -> resourceProvider.getString(R.string.orders_corrections_description_negative_balance, corrections.total.abs())
            else -> resourceProvider.getString(R.string.orders_corrections_description_zero_balance)
        }

        return SubSectionsView.SectionsViewData(
            corrections.deliveries.map { delivery ->
                SubSectionsView.Section(
                    DateUtil.dayInWeekAndDayMonth.format(delivery.deliveryDate).capitalizeFirstLetter(),
                    delivery.lines.groupBy { it.reason }.map { (reason, lines) ->
                        SubSectionsView.Subsection(
                            resourceProvider.getString(
                                when (reason) {
                                    // This when is used as an expression over the reason, so a new
                                    // CorrectionReason value needs its own string branch here.
                                    CorrectionReason.ACTION_CODE -> R.string.orders_corrections_reason_action_code
                                    CorrectionReason.CALCULATION_ERROR -> R.string.orders_corrections_reason_calculation_error
                                    CorrectionReason.DAMAGED -> R.string.orders_corrections_reason_damaged
                                    CorrectionReason.DEFROSTED -> R.string.orders_corrections_reason_defrosted
                                    CorrectionReason.DELIVERY_TOO_EARLY -> R.string.orders_corrections_reason_delivery_too_early
                                    CorrectionReason.DELIVERY_TOO_LATE -> R.string.orders_corrections_reason_delivery_too_late
                                    CorrectionReason.EXPIRED -> R.string.orders_corrections_reason_expired
                                    CorrectionReason.FROZEN -> R.string.orders_corrections_reason_frozen
                                    CorrectionReason.GENERAL -> R.string.orders_corrections_reason_general
                                    CorrectionReason.LEAKY -> R.string.orders_corrections_reason_leaky
                                    CorrectionReason.MISSING -> R.string.orders_corrections_reason_missing
                                    CorrectionReason.MISSING_LOAD_CARRIER -> R.string.orders_corrections_reason_missing_load_carrier
                                    CorrectionReason.MOULDY -> R.string.orders_corrections_reason_mouldy
                                    CorrectionReason.NOT_DELIVERED -> R.string.orders_corrections_reason_not_delivered
                                    CorrectionReason.PACKAGING_DEPOSIT -> R.string.orders_corrections_reason_packaging_deposit
                                    CorrectionReason.PAST_EXPIRY_MARGIN -> R.string.orders_corrections_reason_past_expiry_margin
                                    CorrectionReason.PRICE_DIFFERENCE -> R.string.orders_corrections_reason_price_difference
                                    CorrectionReason.RETURN -> R.string.orders_corrections_reason_return
                                    CorrectionReason.SPOILED -> R.string.orders_corrections_reason_spoiled
                                    CorrectionReason.UNKNOWN -> R.string.orders_corrections_reason_unknown
                                    CorrectionReason.WRONG_DELIVERY -> R.string.orders_corrections_reason_wrong_delivery
                                }
                            ),
                            lines.map { line ->
                                SubSectionsView.Line(
                                    line.product?.name ?: resourceProvider.getString(R.string.orders_corrections_unknown_product),
                                    line.amount.toString(),
                                    line.quantity?.toString()
                                )
                            }
                        )
                    }
                )
            },
            resourceProvider.getString(R.string.orders_corrections_total),
            corrections.total.toString(),
            description
        )
    }

    /**
     * OrderDetail carries the id of the order to open, and Retry is emitted when the premium
     * banner is clicked.
     */
    sealed class ViewState {
        object Loading : ViewState()

        object Empty : ViewState()

        data class OrderDetail(val orderId: Long) : ViewState()

        object Retry : ViewState()
    }
}
