/*
 * Writes a PriceLineItem input as two required integers, id then quantity; reading always throws.
 */
package app.adapters

import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.PriceLineItem

object QuantityInputAdapter : Adapter<PriceLineItem> {
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): PriceLineItem {
    // Input types are only ever written, never read
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PriceLineItem
  ) {
    // Both go through the non-nullable IntAdapter with no Optional check, so each item always
    // yields both keys: for example, id 12 and quantity 3 give "id":12,"quantity":3.
    writer.name("id");
    IntAdapter.toJson(writer, customScalarAdapters, value.id)

    writer.name("quantity");
    IntAdapter.toJson(writer, customScalarAdapters, value.quantity)
  }
}
