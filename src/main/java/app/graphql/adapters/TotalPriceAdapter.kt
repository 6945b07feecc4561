/*
 * Decodes FetchTotalPriceQuery's data, whose only field totalPrice may be null, and encodes it
 * back. The field goes through DiscountAdapter as an unbuffered object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql3.FetchTotalPriceQuery

/**
 * Reads and writes FetchTotalPriceQuery's data: its nullable totalPrice, through DiscountAdapter.
 */
object TotalPriceAdapter : Adapter<FetchTotalPriceQuery.Data> {
  /**
   * Index 0 is totalPrice, and every other selectName result ends the loop.
   */
  private val RESPONSE_NAMES = listOf("totalPrice")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchTotalPriceQuery.Data {
    var totalPrice: FetchTotalPriceQuery.TotalPrice? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A JSON null becomes a null totalPrice through nullable(). Otherwise DiscountAdapter
        // reads the nested object.
        0 -> totalPrice = DiscountAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // There is no !!: a missing or null totalPrice gives Data whose totalPrice is null.
    return FetchTotalPriceQuery.Data(totalPrice = totalPrice)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchTotalPriceQuery.Data) {
    writer.name("totalPrice")
    // A null totalPrice is written as a JSON null.
    DiscountAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.totalPrice)
  }
}
