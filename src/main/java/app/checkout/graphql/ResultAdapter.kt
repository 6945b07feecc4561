/*
 * Maps the orderFulfillments object, whose single field, result, is a nullable JSON array. Each
 * entry in the array is decoded by OrderIdZalveLiaAdapter into a FulfillmentResult.
 */
package app.checkout.graphql

import app.checkout5.RecentPaymentMethodsQuery.Result as FulfillmentResult
import app.checkout5.RecentPaymentMethodsQuery.OrderFulfillments
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ResultAdapter : Adapter<OrderFulfillments> {
  val RESPONSE_KEYS = listOf("result")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderFulfillments {
    var result: List<FulfillmentResult>? = null
    while (reader.selectName(RESPONSE_KEYS) == 0) {
      // nullable() applies to the list as a whole, so a JSON null or a missing result key gives
      // null. The elements have no nullable() wrapper, so each one must be an object. An empty
      // array gives an empty list.
      result = OrderIdZalveLiaAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
    }

    return OrderFulfillments(
      result = result
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderFulfillments) {
    writer.name("result")
    OrderIdZalveLiaAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.result)
  }
}
