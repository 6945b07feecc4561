/*
 * Converts a checkout error object between JSON and CheckoutErrorItemData, accepting fields in any
 * order when reading and writing them in a fixed order. Nested values go through the sibling
 * adapters: order lines as a list of buffered objects and the two amounts as unbuffered objects,
 * each wrapped to allow null.
 */
package app.checkout6

import app.adapters.CardBrandAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.model4.CheckoutErrors
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CheckoutErrorItemDataAdapter : Adapter<CheckoutErrorItemData> {
  /**
   * selectName returns an index into this list, so the order here must match the when branches in
   * fromJson.
   */
  val responseNames = listOf("categoryName", "errorType", "orderLines", "minimalAmount", "mov")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CheckoutErrorItemData {

    var categoryName: String? = null
    var errorType: CheckoutErrors? = null
    var orderLines: List<CheckoutErrorItemData.OrderLine>? = null
    var minimalAmount: CheckoutErrorItemData.MinimalAmount? = null
    var mov: CheckoutErrorItemData.Mov? = null

    // Loops until selectName reports the end of the object; names not in responseNames are skipped
    // by the reader, and a field absent from the JSON leaves its variable null.
    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> categoryName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> errorType = CardBrandAdapter.nullable().fromJson(reader, customScalarAdapters)
        // obj(true) buffers each order line so that OrderLineAdapter can rewind the reader and
        // read the same object twice.
        2 -> orderLines =
          OrderLineAdapter.obj(true).list().nullable()
            .fromJson(reader, customScalarAdapters)

        3 -> minimalAmount =
          MinimalAmountAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)

        4 -> mov = MovAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)

        else -> break
      }
    }
    return CheckoutErrorItemData(
      categoryName = categoryName,
      errorType = errorType,
      orderLines = orderLines,
      minimalAmount = minimalAmount,
      mov = mov
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CheckoutErrorItemData,
  ) {
    // Only names and values are written here; the enclosing braces come from the obj wrapper that
    // calls this adapter.
    writer.name("categoryName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.categoryName)

    writer.name("errorType")
    CardBrandAdapter.nullable().toJson(writer, customScalarAdapters, value.errorType)

    writer.name("orderLines")
    OrderLineAdapter.obj(true).list().nullable()
      .toJson(writer, customScalarAdapters, value.orderLines)

    writer.name("minimalAmount")
    MinimalAmountAdapter.obj(false).nullable()
      .toJson(writer, customScalarAdapters, value.minimalAmount)

    writer.name("mov")
    MovAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.mov)
  }
}
