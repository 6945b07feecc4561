/*
 * Converts a Was object to and from JSON with one numeric field, amount. fromJson reads fields
 * until selectName returns something other than a listed index. toJson writes the field back.
 */
package app.catalog

import app.catalog.SearchProductFragment.Was
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object AmountAdapter : Adapter<Was> {
  public val RESPONSE_NAMES: List<String> = listOf(
    "amount"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Was {
    var amount: Double? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The branch index is the position of "amount" in RESPONSE_NAMES, so the list and the when
        // branches must change together.
        0 -> amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If amount never appeared, it is still null here, so !! throws instead of building a Was.
    return Was(
      amount = amount!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Was
  ) {
    writer.name("amount")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
  }
}
