// Operation models written from the adapters that fill them.
package app.graphql3

import app.model4.PaymentMethod
import com.apollographql.apollo3.api.Query

/**
 * Holds response models only; the class declares no document, adapter or variables.
 */
class OrderPriceAndPaymentQuery {
  /**
   * The before-delivery and after-delivery totals are separate types that each hold a single
   * Double amount.
   */
  data class AggregatedTotalPriceBeforeDelivery(
    val amount: Double
  )

  data class AggregatedTotalPriceAfterDelivery(
    val amount: Double
  )

  /**
   * orderId is required, while zalveLia may be null.
   */
  data class OrderFulfillment(
    val orderId: Int,
    val zalveLia: OrderPriceAndPaymentQuery.ZalveLia?
  )

  data class Data(
    val orderFulfillment: OrderPriceAndPaymentQuery.OrderFulfillment?
  ) : Query.Data

  /**
   * When present, it always has a payment method and a before-delivery total. The after-delivery
   * total may be null.
   */
  data class ZalveLia(
    val primaryPaymentMethod: PaymentMethod,
    val aggregatedTotalPriceBeforeDelivery: AggregatedTotalPriceBeforeDelivery,
    val aggregatedTotalPriceAfterDelivery: AggregatedTotalPriceAfterDelivery?
  )

}
