/*
 * Builds the order detail screen as one flat list: a tracking widget item first, then the order's
 * action entries, then a section header with product rows for each category. The title, subtitle,
 * progress bar and bottom message all test the delivery date against the same cutoff: a date
 * before yesterday counts as outdated and loses its time, progress and title wording. The step
 * lists for the progress bar come from LorveZoViewDataHolder, and each card row is built by the
 * product card mapper.
 */
package order.tracking

import com.eldevex.albertheijn.R

import app.dates.LocaleSettings
import app.dates.amsterdamZone
import app.dates.formatDateTimeWithYear
import app.dates.inFuture
import app.dates.isToday
import app.dates.isTomorrow
import app.delivery3.DeliveryStep
import app.delivery3.HomeDeliveryState
import app.delivery3.PickUpDeliveryState
import app.helpers.capitalizeFirst
import app.label.text.RawString
import app.label.text.ResourceString
import app.label.text.UiText
import app.label.text.ViewContentDescription
import app.model.basket.SmallProductCardViewData
import app.order.summary.OrderDetails
import app.order2.ClaimStatus
import app.order2.DeliveryHelper
import app.order2.OrderPaymentInfo
import app.orderui.OrderAction
import app.orderui.ProductItem
import app.orderui.SectionItem
import app.orderui.LorveZoItem
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import listdomain.CanProductBeOrderedUseCase
import listdomain.GetMemberHolder
import listdomain.IsOrderModeUseCase
import nl.ah.appie.member.domain.model.SubscriptionModel
import nl.ah.appie.myorders.detail.adapters.lorvezo.LorveZoWidget
import formatting.PriceFormatter
import product.mapper.OrderDetailViewDataMapperParams
import product.mapper.SmallProductCardMapper
import productcard.ProductCardMapper

internal class OrderTrackingMapper(
    private val canShowSubscribeToOrderUpdatesUseCase: GetMemberHolder,
    private val isOrderModeUseCase: IsOrderModeUseCase,
    private val canProductBeOrderedUseCase: CanProductBeOrderedUseCase,
    private val lorveZoViewDataMaker: LorveZoViewDataHolder,
    productCardMapper: SmallProductCardMapper,
) {
    /**
     * Held as the generic ProductCardMapper type; the constructor's SmallProductCardMapper must
     * implement it for this assignment to compile.
     */
    private val productCardMapper: ProductCardMapper<OrderDetailViewDataMapperParams, SmallProductCardViewData> = productCardMapper

    /**
     * CancelOrder is offered only while the current step (home state, else pick-up state) is one
     * of these.
     */
    private val pickupAndDeliveryStatuses = arrayOf<DeliveryStep>(
        HomeDeliveryState.IN_PREPARATION,
        HomeDeliveryState.OUT_FOR_DELIVERY,
        PickUpDeliveryState.TO_BE_PICKED_UP,
        PickUpDeliveryState.OUT_FOR_DELIVERY,
    )

    /**
     * StayInformed is offered only for these claim states, and only to members without the push
     * track-and-trace subscription.
     */
    private val trackingStatuses = arrayOf(
        ClaimStatus.REOPENED,
        ClaimStatus.IN_PREPARATION,
        ClaimStatus.PLANNED_FOR_DELIVERY,
        ClaimStatus.OUT_FOR_DELIVERY,
        ClaimStatus.ORDERED,
        ClaimStatus.UNCONFIRMED,
        ClaimStatus.UNKNOWN,
    )

    fun buildOrderDetailItems(orderDetails: OrderDetails): List<Any> = buildList {
        val order = orderDetails.order
        val rawStatus: UiText = run {
            // An order without a delivery date gets the generic tracking title.
            val deliveryDate = order.deliveryDate ?: return@run ResourceString(R.string.order_tracking)
            // A cancelled order, a date beyond tomorrow, or a date before yesterday shows the date
            // itself; for example, a date two days back is before yesterday and is shown as a
            // date, while yesterday falls through to the branches below.
            if (order.state == ClaimStatus.CANCELLED || (deliveryDate.inFuture() && !deliveryDate.isToday && !deliveryDate.isTomorrow) || deliveryDate.isBefore(LocalDate.now().minusDays(1))) {
                // The year is left out when the date falls in the current year, taken in the
                // Amsterdam zone; a date early next year prints its year.
                val formatter = if (deliveryDate.year == LocalDate.now(amsterdamZone).year) {
                    DateTimeFormatter.ofPattern("EEEE d MMMM", LocaleSettings.appLocale)
                } else {
                    DateTimeFormatter.ofPattern("EEEE d MMMM yyyy", LocaleSettings.appLocale)
                }
                // The formatted text starts with the weekday, and its first character is
                // capitalized.
                RawString(formatter.format(deliveryDate).capitalizeFirst())
            } else if (deliveryDate.isTomorrow && order.state != ClaimStatus.OUT_FOR_DELIVERY) {
                ResourceString(R.string.order_delivery_status_arriving_tomorrow)
            } else if (deliveryDate.isToday && order.state != ClaimStatus.OUT_FOR_DELIVERY) {
                ResourceString(R.string.order_delivery_status_arriving_today)
            } else if (order.state == ClaimStatus.OUT_FOR_DELIVERY) {
                ResourceString(R.string.order_delivery_status_arriving_now)
            } else if (order.state == ClaimStatus.DELIVERED) {
                // Any order type that is not a delivery is treated as a pick-up.
                if (DeliveryHelper.isDelivery(order.type)) {
                    ResourceString(R.string.order_delivery_status_delivered)
                } else {
                    ResourceString(R.string.order_delivery_status_ready_to_be_picked_up)
                }
            } else {
                ResourceString(R.string.order_tracking)
            }
        }

        val lorveZo = orderDetails.lorveZoInformation
        val subTitle = when {
            (order.deliveryDate?.isBefore(LocalDate.now().minusDays(1)) == true) -> null
            // When the message does not carry an ETA (false or null), the booked time slot is
            // shown as start to end.
            lorveZo.messageContainsDeliveryEta != true && order.timeSlot != null -> order.timeSlot
                .run { "${formatDateTimeWithYear(start)} - ${formatDateTimeWithYear(end)}" }

            // When the message carries an ETA, both ends must be present; a one-sided ETA shows no
            // time.
            lorveZo.messageContainsDeliveryEta ?: false -> run {
                val (startEta, endEta) = lorveZo.startEstimatedTimeArrival to lorveZo.endEstimatedTimeArrival
                if (startEta != null && endEta != null) {
                    "${formatDateTimeWithYear(startEta)} - ${formatDateTimeWithYear(endEta)}"
                } else {
                    null
                }
            }

            else -> null
        }

        // The non-breaking space keeps the zip code and city together when the line wraps.
        val address = order.address?.run {
            "$streetAndNumber, $zipCode\u00a0$city"
        }

        val orderNumber = ResourceString(R.string.order_delivery_order_number, listOf(order.orderId))

        // The home-delivery state wins when both are set; its step index becomes the progress
        // bar's current step.
        val deliveryStep = lorveZo.homeDeliveryState ?: lorveZo.pickUpDeliveryState
        val progressData = deliveryStep?.stepIndex
        val orderStatus = order.state

        val orderOutdated = order.deliveryDate?.isBefore(LocalDate.now().minusDays(1)) == true

        // The bar is hidden for outdated or cancelled orders and when no step index is known.
        // Delivery orders use the home steps, others the pick-up steps.
        val progress = if (!orderOutdated && orderStatus != ClaimStatus.CANCELLED && progressData != null) {
            LorveZoWidget.ProgressData(
                steps = if (DeliveryHelper.isDelivery(order.type)) {
                    // The step lists come from the holder's lazies, so they are built only once
                    // per holder.
                    lorveZoViewDataMaker.primaryViewData.value
                } else {
                    lorveZoViewDataMaker.secondaryViewData.value
                }.map(::stepTitle),
                currentStep = progressData,
                label = lorveZo.message,
            )
        } else {
            null
        }

        // There is no bottom message without a delivery date; cancellation takes precedence over
        // the outdated notice.
        val bottomMessage = order.deliveryDate?.let {
            when {
                orderStatus == ClaimStatus.CANCELLED -> {
                    LorveZoWidget.BottomMessage(
                        text = ResourceString(R.string.order_cancelled_description),
                        colorRes = R.color.blueberry_accent_destruction,
                    )
                }

                it.isBefore(LocalDate.now().minusDays(1)) -> {
                    LorveZoWidget.BottomMessage(
                        text = ResourceString(R.string.order_tracking_unavailable),
                        colorRes = R.color.blueberry_accent_positive,
                    )
                }

                else -> null
            }
        }

        // The tracking widget is always the first item of the result.
        LorveZoWidget.ViewData(
            title = rawStatus,
            time = subTitle,
            address = address,
            orderNumber = orderNumber,
            progress = progress,
            bottomMessage = bottomMessage,
        ).also { add(LorveZoItem(it)) }

        val productLines = order.productLines
        val isOrderDelivered = orderStatus == ClaimStatus.DELIVERED
        // groupBy keeps categories in first-appearance order; each group adds a header followed by
        // its product rows, and a null category gets an empty label.
        val productData = buildList {
            productLines?.groupBy { it.shoppable.mainCategory }?.forEach { (category, products) ->
                val categoryLabel = RawString(category.orEmpty())
                addAll(
                    listOf(SectionItem(categoryLabel)) +
                        products.map {
                            // The plus-minus control shows only for delivered orders. A row is
                            // orderable when no time slot is held, or else only when
                            // isLockedProduct returns true for the product.
                            ProductItem(
                                viewData = productCardMapper.map(
                                    OrderDetailViewDataMapperParams(
                                        product = it.shoppable,
                                        showPlusMinusComponent = isOrderDelivered,
                                        initialQuantity = it.quantity,
                                    ),
                                ),
                                isOrderable = !isOrderModeUseCase.deliverySlotHolder.hasTimeSlot() || canProductBeOrderedUseCase.isLockedProduct(it.shoppable),
                            )
                        }
                )
            }
        }

        // Products count as changeable only when there is at least one product row and the order
        // is not cancelled.
        val canChangeProducts = productData.isNotEmpty() && !(orderStatus == ClaimStatus.CANCELLED)
        // The price after delivery is preferred when present; an order without either shows no amount due.
        val orderCost = (order.totalPriceAfterDelivery ?: order.totalPrice ?: 0.0).toBigDecimal()

        // The actions are collected apart and added after the widget but before the products, in
        // the order Complain, DownloadInvoice, ZalveLia, StayInformed, CancelOrder.
        buildList {
            if (orderStatus == ClaimStatus.DELIVERED) {
                add(
                    OrderAction.Complain,
                )
                // The invoice entry appears only for a delivered order with no changeable
                // products, and is enabled only when an invoice id is present.
                if (!canChangeProducts) {
                    add(
                        OrderAction.DownloadInvoice(
                            !order.invoiceId.isNullOrBlank(),
                        ),
                    )
                }
            }
            // For DCT the subtitle switches from the pin wording to the pinned wording once the
            // order is delivered; IDEAL has its own text, and other methods get none. The trailing
            // label pairs the formatted cost with its spoken description.
            if (canChangeProducts) {
                add(
                    OrderAction.ZalveLia(
                        subTitle = when (order.paymentMethod) {
                            OrderPaymentInfo.PaymentMethod.DCT -> if (orderStatus == ClaimStatus.DELIVERED) {
                                ResourceString(
                                    stringResId = R.string.order_payment_method_pinned,
                                )
                            } else {
                                ResourceString(
                                    stringResId = R.string.order_payment_method_pin,
                                )
                            }

                            OrderPaymentInfo.PaymentMethod.IDEAL -> ResourceString(
                                stringResId = R.string.order_payment_method_ideal,
                            )

                            else -> null
                        },
                        trailingLabel = ViewContentDescription(RawString(PriceFormatter.format(orderCost)), PriceFormatter.toUiText(orderCost)),
                        isDelivered = isOrderDelivered,
                    ),
                )
            }
            // This reads the member state anew on every build, so a new subscription hides the
            // entry on the next call.
            if (!canShowSubscribeToOrderUpdatesUseCase.getMember.getMemberState().subscriptions.contains(SubscriptionModel.PUSH_TRACK_AND_TRACE) && orderStatus in trackingStatuses) {
                add(
                    OrderAction.StayInformed,
                )
            }

            // A null step never matches, so orders without a tracking step cannot be cancelled
            // here.
            if (deliveryStep in pickupAndDeliveryStatuses) {
                add(OrderAction.CancelOrder)
            }
        }.also { addAll(it) }

        // The product sections come last, after all actions.
        addAll(productData)
    }

    /** A progress step's title: the widget draws the steps' names under the bar. */
    private fun stepTitle(step: DeliveryStep): UiText = ResourceString(
        when (step) {
            // Both ordered states share the generic tracking text.
            HomeDeliveryState.ORDERED, PickUpDeliveryState.ORDERED -> R.string.order_tracking
            HomeDeliveryState.IN_PREPARATION -> R.string.merge_order_in_preparation
            PickUpDeliveryState.TO_BE_PICKED_UP -> R.string.order_delivery_status_ready_to_be_picked_up
            HomeDeliveryState.OUT_FOR_DELIVERY, PickUpDeliveryState.OUT_FOR_DELIVERY -> R.string.track_trace_day_out_for_delivery
            // Only the pick-up delivered state reads as picked up; any step not listed falls to
            // the delivered text.
            PickUpDeliveryState.DELIVERED -> R.string.order_state_picked_up
            else -> R.string.order_state_delivered
        }
    )
}
