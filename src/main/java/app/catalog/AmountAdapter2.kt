/*
 * Converts a price object holding a single amount between JSON and the Was type, reading the
 * amount as a double and writing it back under the same name.
 */
package app.catalog

import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.catalog.FenvoLorProductFragment.Was

object AmountAdapter2 : Adapter<Was> {

  val RESPONSE_NAMES = listOf(
  "amount"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Was {
    var _amount: Double? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The loop stops at the first index that matches no branch; if "amount" never appeared, the !!
    // throws a NullPointerException rather than building a partial value.
    return Was(
      amount = _amount!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Was) {
    writer.name("amount")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
  }
}
