/*
 * Builds the purchase event for an order and feeds two sinks: the analytics params and an
 * AppsFlyer attribute map. The attributes are fixed once in init, while params is a getter rebuilt
 * on each read. Optional order fields are left out of params through filterNotNull.
 */
package app.report.model

import app.analytics.appsflyer.AppsFlyerEvent
import app.analytics.appsflyer.AppsFlyerParam
import app.analytics.event.QuateVelTrackable
import app.analytics.event.EcommerceItem
import app.order2.ClaimStatus
import app.order2.OrderModel
import app.order2.OrderType
import app.search.params.OrderNumberParam
import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.CurrencyParam
import my.EventParam

data class OrderInfoEvent(val ecommerceProducts: List<EcommerceItem>, val order: OrderModel) :
    AnalyticsEvent2, AppsFlyerEvent,
    QuateVelTrackable {

    override val eventId = "af_purchase"
    override val attributes: Map<AppsFlyerParam, Any>

    override val name = AnalyticsEvent.PURCHASE

    override val type = QuateVelTrackable.EcommerceType.PURCHASE
    override val products: List<EcommerceItem> = ecommerceProducts

    override val params: List<EventParam<*>>
        get() = listOf(
            TransactionId(order.orderId),
            order.productLines?.size?.let(::TotalProducts),
            order.lines?.size?.let(::TotalQuantity),
            TransactionDate(),
            OrderNumberParam(order.orderId),
            order.receipt?.netTotalAmount?.toDouble()?.let(::Value),
            OrderStateElement(isExistingOrder = order.state == ClaimStatus.REOPENED),
            CurrencyParam
        ).filterNotNull()

    init {
        val orderReceipt = order.receipt
        attributes = mapOf(
            AppsFlyerParam.REVENUE to orderReceipt?.subtotalAmountAfterDiscount.toString(),
            AppsFlyerParam.PRICE to orderReceipt?.netTotalAmount.toString(),
            AppsFlyerParam.CONTENT_TYPE to when (order.type) {
                OrderType.HOME_DELIVERY -> "HD"
                OrderType.PICKUP -> "PUP"
                else -> "Overig"
            },
            AppsFlyerParam.ORDER_ID to order.orderId,
            AppsFlyerParam.RECEIPT_ID to order.orderId
        )
    }
}
