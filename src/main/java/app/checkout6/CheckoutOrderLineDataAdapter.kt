/*
 * Converts an order line object between JSON and CheckoutOrderLineData, collecting fields in any
 * order and then requiring product, available and count. The product goes through ProductAdapter
 * as a buffered object so that adapter can rewind; limitType is the only field allowed to be null.
 */
package app.checkout6

import app.adapters.StatusCodeAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.model4.CheckoutATPLimitType
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CheckoutOrderLineDataAdapter : Adapter<CheckoutOrderLineData> {
  val responseNames = listOf("product", "available", "count", "limitType")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CheckoutOrderLineData {

    var product: CheckoutOrderLineData.Product? = null
    var available: Int? = null
    var count: Int? = null
    var limitType: CheckoutATPLimitType? = null

    // The loop ends when selectName returns a value outside 0..3, which happens at the end of the
    // object.
    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> product = ProductAdapter.obj(true).fromJson(reader, customScalarAdapters)
        1 -> available = IntAdapter.fromJson(reader, customScalarAdapters)
        2 -> count = IntAdapter.fromJson(reader, customScalarAdapters)
        3 -> limitType = StatusCodeAdapter.nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A field missing from the JSON stays null, so !! throws NullPointerException; for example, an
    // object with only product and count fails on available.
    return CheckoutOrderLineData(
      product = product!!,
      available = available!!,
      count = count!!,
      limitType = limitType
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CheckoutOrderLineData,
  ) {
    writer.name("product")
    ProductAdapter.obj(true).toJson(writer, customScalarAdapters, value.product)

    writer.name("available")
    IntAdapter.toJson(writer, customScalarAdapters, value.available)

    writer.name("count")
    IntAdapter.toJson(writer, customScalarAdapters, value.count)

    writer.name("limitType")
    StatusCodeAdapter.nullable().toJson(writer, customScalarAdapters, value.limitType)
  }
}
