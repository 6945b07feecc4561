/*
 * Describes viewing one checkout step, optionally tied to an order. Because params is a getter,
 * each read rebuilds the list from the current order. The step label comes from
 * CheckoutStepElement, while every order-derived value is dropped by filterNotNull when the order,
 * or any field along its chain, is null. The timestamp is taken once, when the event is
 * constructed.
 */
package app.report.model

import analytics.NowTimestamp
import app.dates.LocaleSettings
import app.order2.DeliveryHelper
import app.order2.OrderModel
import app.order2.OrderType
import app.search.params.DateSelectedParam
import app.search.params.InOrderModeParam
import app.search.params.OrderNumberParam
import app.search.params.ZipcodeParam
import app.search.params.digitsOnly
import java.time.temporal.WeekFields
import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.EventParam

data class CheckoutStepEvent(
    val step: CheckoutStep,
    val order: OrderModel?
) : AnalyticsEvent2 {
    override val name = AnalyticsEvent.CHECKOUT_VIEW
    override val timestamp = NowTimestamp.currentEpochMillis("now(...)")

    override val params: List<EventParam<*>>
        get() {
            // Returns null for order types that are neither delivery nor pickup, which makes the
            // later let chain skip DeliveryMethodElement entirely.
            fun deliveryMethod(orderType: OrderType) = when {
                DeliveryHelper.isDelivery(orderType) -> "hd"
                DeliveryHelper.isPickup(orderType) -> "pickup"
                else -> null
            }

            return listOf(
                InOrderModeParam(true),

                CheckoutStepElement(step),
                order?.receipt?.netTotalAmount?.toDouble()?.let(::OrderValueElement),
                order?.productLines?.size?.let(::ProductsInBasketElement),

                order?.deliveryDate?.dayOfWeek?.name?.lowercase(LocaleSettings.appLocale)?.let(::DayOfWeekFilter),
                order?.deliveryDate?.get(WeekFields.of(LocaleSettings.appLocale).weekOfWeekBasedYear())?.let(::WeekFilter),
                order?.type?.let(::deliveryMethod)?.let(::DeliveryMethodElement),
                order?.orderId?.let(::OrderNumberParam),
                order?.deliveryDate?.let(::DateSelectedParam),
                order?.address?.let { ZipcodeParam(it.zipCode.digitsOnly()) }
            ).filterNotNull()
        }

    //@formatter:off
    enum class CheckoutStep(private val number: Int) {
        MY_LIST_1           (1),
        CHOOSE_MOMENT_2     (2),
        MY_ORDER_3          (3),
        COMPLETE_ORDER_4    (4),
        ATP_5               (5),
        CONFIRM_6           (6),
        THANKS_7            (7),
    }
    //@formatter:on
}
