/*
 * Maps the current-price object, which holds a single amount, to FenvoLorProductFragment.Now and
 * back.
 */
package app.catalog

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.DoubleAdapter

object NowAdapter : Adapter<FenvoLorProductFragment.Now> {
  val RESPONSE_NAMES = listOf(
    "amount"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FenvoLorProductFragment.Now {
    var amount: kotlin.Double? = null
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // DoubleAdapter reads a JSON number into a non-null Double.
        0 -> amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // amount is required: a missing name leaves it null and amount!! throws, so a Now is never
    // built without a price.
    return FenvoLorProductFragment.Now(
      amount = amount!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FenvoLorProductFragment.Now
  ) {
    writer.name("amount")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
  }
}
