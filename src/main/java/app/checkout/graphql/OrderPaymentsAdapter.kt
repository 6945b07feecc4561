/*
 * Maps the data field of the checkout confirm response to OrderAndPayments. It has an optional
 * order, read by OrderClosingAdapter, and a required list of payments, each element read by
 * PaymentActionAdapter. toJson always writes both keys.
 */
package app.checkout.graphql

import app.checkout5.CheckoutConfirmOrderMutation.Order
import app.checkout5.CheckoutConfirmOrderMutation.OrderAndPayments
import app.checkout5.CheckoutConfirmOrderMutation.Payment as PaymentAction
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object OrderPaymentsAdapter : Adapter<OrderAndPayments> {
  val RESPONSE_KEYS = listOf("order", "payments")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderAndPayments {
    var order: Order? = null
    var payments: List<PaymentAction>? = null
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> order = OrderClosingAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        // Unlike order, payments is not wrapped in nullable(). If the payments key never appears,
        // payments!! throws when the object is built. An empty array gives an empty list.
        1 -> payments = PaymentActionAdapter.obj().list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return OrderAndPayments(
      order = order,
      payments = payments!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderAndPayments) {
    writer.name("order")
    OrderClosingAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.order)
    writer.name("payments")
    PaymentActionAdapter.obj().list().toJson(writer, customScalarAdapters, value.payments)
  }
}
