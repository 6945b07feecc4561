/*
 * Converts a one-field JSON object holding "amount" to and from AggregatedTotalAdditionalItems:
 * fromJson collects the field and builds the object, and toJson writes it back. Neither method
 * opens or closes the JSON object, so the caller has to wrap this adapter, for example with obj().
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.ZalveLiaQuery.AggregatedTotalAdditionalItems

public object AmountAdapter3 : Adapter<AggregatedTotalAdditionalItems> {
  public val FIELD_NAMES: List<String> = listOf(
      "amount"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AggregatedTotalAdditionalItems {
    var amount: Double? = null

    // The loop ends as soon as selectName returns anything other than 0. If "amount" never
    // appeared, amount is still null and the !! below throws NullPointerException.
    loop@while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    return AggregatedTotalAdditionalItems(
      amount = amount!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: AggregatedTotalAdditionalItems) {
    writer.name("amount")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
  }
}
