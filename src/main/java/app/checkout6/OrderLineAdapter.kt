/*
 * Reads an order line in two passes: the first picks out __typename, and the second hands the
 * whole object to CheckoutOrderLineDataAdapter. Writing puts __typename and the line fields into
 * one flat object.
 */
package app.checkout6

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

object OrderLineAdapter : Adapter<CheckoutErrorItemData.OrderLine> {
  val responseNames = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
    CheckoutErrorItemData.OrderLine {

    var typename: String? = null

    // The first pass consumes the object, so the second pass can only start over after rewind(),
    // which needs the buffered reader that obj(true) in CheckoutErrorItemDataAdapter supplies.
    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Read the same object again for the fragment fields.
    reader.rewind()
    val orderLineData = CheckoutOrderLineDataAdapter.fromJson(reader, customScalarAdapters)
    return CheckoutErrorItemData.OrderLine(
      __typename = typename!!,
      checkoutOrderLineData = orderLineData
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CheckoutErrorItemData.OrderLine,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    CheckoutOrderLineDataAdapter.toJson(writer, customScalarAdapters, value.checkoutOrderLineData)
  }
}
