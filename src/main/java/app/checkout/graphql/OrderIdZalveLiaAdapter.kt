/*
 * Converts one entry of the orderFulfillments result list to FulfillmentResult. Each entry pairs a
 * required integer orderId with an optional zalveLia object handled by
 * PrimaryPaymentMethodAdapter.
 */
package app.checkout.graphql

import app.checkout5.RecentPaymentMethodsQuery.ZalveLia
import app.checkout5.RecentPaymentMethodsQuery.Result as FulfillmentResult
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object OrderIdZalveLiaAdapter : Adapter<FulfillmentResult> {
  val RESPONSE_KEYS = listOf("orderId", "zalveLia")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FulfillmentResult {
    var orderId: Int? = null
    var zalveLia: ZalveLia? = null
    // Fields may arrive in either order, and the loop ends once selectName returns anything other
    // than 0 or 1. For example, {"orderId": 42, "zalveLia": null} yields orderId 42 and zalveLia
    // null.
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> orderId = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> zalveLia = PrimaryPaymentMethodAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // orderId is required and throws if absent; zalveLia may be null.
    return FulfillmentResult(
      orderId = orderId!!,
      zalveLia = zalveLia
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FulfillmentResult) {
    writer.name("orderId")
    // orderId is written through IntAdapter as a JSON number.
    IntAdapter.toJson(writer, customScalarAdapters, value.orderId)
    writer.name("zalveLia")
    // zalveLia is written even when null, as JSON null.
    PrimaryPaymentMethodAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.zalveLia)
  }
}
