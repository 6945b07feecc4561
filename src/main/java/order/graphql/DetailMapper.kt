/*
 * Turns the receipt query's answer into OrderDetails: it requires the fulfillment and its zalveLia
 * block, throwing MappingException with the whole data when either is missing, and never reads the
 * errors list.
 */
package order.graphql

import com.apollographql.apollo3.api.Error
import app.graphql3.ZalveLiaQuery
import app.mapping3.paymentMethodOf
import app.order2.OrderDetails
import nl.ah.appie.util.model.MappingException

internal class DetailMapper : (ZalveLiaQuery.Data, List<Error>) -> OrderDetails {
    override fun invoke(
        data: ZalveLiaQuery.Data,
        errors: List<Error>
    ): OrderDetails {
        val fulfillment = data.orderFulfillment ?: throw MappingException(data)
        val zalveLia = fulfillment.zalveLia ?: throw MappingException(data)
        val orderId: Long = fulfillment.orderId.toLong()
        val totalPrice = zalveLia.aggregatedTotalPriceBeforeDelivery.amount
        // The after-delivery total may be absent and then stays null in OrderDetails, unlike the
        // required before-delivery total.
        val totalPriceAfterDelivery = zalveLia.aggregatedTotalPriceAfterDelivery?.amount
        val paymentMethod = paymentMethodOf(zalveLia.primaryPaymentMethod.rawValue)
        return OrderDetails(orderId, paymentMethod, totalPrice, totalPriceAfterDelivery)
    }
}
