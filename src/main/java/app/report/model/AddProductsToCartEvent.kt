/*
 * Sealed base of the four add-to-cart analytics events: each subclass supplies its products, an
 * item count and a list name. The parent computes the timestamp and the parameter list once during
 * construction, so they reflect the moment and the list contents at creation.
 */
package app.report.model

import analytics.NowTimestamp
import analytics.params.AllProductsParam
import analytics.params.ListNameParam
import analytics.params.QuantityParam
import app.analytics.event.QuateVelTrackable
import app.analytics.event.EcommerceItem
import app.search.params.TotalProductsBasketParam
import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.CurrencyParam
import my.EventParam

sealed class AddProductsToCartEvent(listItemCount: Int, listName: String, products: ArrayList<EcommerceItem>):
    AnalyticsEvent2, QuateVelTrackable {

    override val name = AnalyticsEvent.PRODUCT_ADD_ALL
    override val timestamp = NowTimestamp.currentEpochMillis("now(...)")

    /**
     * Built from the constructor argument and not the abstract products property, because the
     * subclass has not yet initialised that property while this initialiser runs. For example,
     * items a (quantity 2) and b (quantity 3) give a quantity of 5 and the products value "a,b".
     */
    override val params: List<EventParam<*>> = listOf(
        QuantityParam(products.sumBy { it.quantity }),
        AllProductsParam(products.map { it.id }.joinToString(",")),
        CurrencyParam,
        ListNameParam(listName),
        TotalProductsBasketParam(listItemCount.toLong())
    )

    override val type = QuateVelTrackable.EcommerceType.ADD_TO_CART
    abstract override val products: List<EcommerceItem>
}
