package app.checkout.graphql

import app.checkout5.RecentPaymentMethodsQuery.FulfillmentResult
import app.checkout5.RecentPaymentMethodsQuery.OrderFulfillments
import app.graphql.json.JsonReader2
import app.graphql.json.JsonWriter
import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters

/**
 * Wraps the nullable result list of fulfillments.
 */
object ResultAdapter : Adapter3<OrderFulfillments> {
  val RESPONSE_KEYS = listOf("result")

  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): OrderFulfillments {
    var result: List<FulfillmentResult>? = null
    while (reader.selectName(RESPONSE_KEYS) == 0) {
      // Both the list and its absence are nullable, but each element is read with a non-null
      // object adapter.
      result = Adapters.nullable(Adapters.list(Adapters.obj(OrderIdZalveLiaAdapter))).fromJson(reader, customScalarAdapters)
    }

    return OrderFulfillments(
      result = result
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderFulfillments) {
    writer.name("result")
    Adapters.nullable(Adapters.list(Adapters.obj(OrderIdZalveLiaAdapter))).toJson(writer, customScalarAdapters, value.result)
  }
}
