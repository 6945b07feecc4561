/*
 * Maps the members of a JSON object to an AggregatedAlreadyPaidTotal with one required Double,
 * amount, and writes it back under the same name. The caller opens and closes the object, so both
 * methods handle members only.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.ZalveLiaQuery
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.DoubleAdapter

object AmountAdapter : Adapter<ZalveLiaQuery.AggregatedAlreadyPaidTotal> {
  val FIELD_NAMES: List<String> = listOf("amount")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ZalveLiaQuery.AggregatedAlreadyPaidTotal {
    var amount: Double? = null

    // The loop ends at the first selectName result other than 0; if "amount" never appeared, the
    // !! below throws.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ZalveLiaQuery.AggregatedAlreadyPaidTotal(
      amount = amount!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ZalveLiaQuery.AggregatedAlreadyPaidTotal
  ) {
    writer.name("amount")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
  }
}
