package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.ZalveLiaQuery.AmountDetail

/**
 * Reads a single required "amount" field as a Double.
 */
object AmountAdapter8 : Adapter<AmountDetail> {
  val responseNames = listOf("amount")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AmountDetail {
    var amount: Double? = null

    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The !! throws when "amount" is absent. A JSON null is already rejected by DoubleAdapter.
    return AmountDetail(
      amount = amount!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AmountDetail) {
    writer.name("amount")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
  }
}
