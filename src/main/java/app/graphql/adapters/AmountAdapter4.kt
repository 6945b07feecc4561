/*
 * Converts the JSON object holding a single numeric amount to and from
 * ZalveLiaQuery.AggregatedTotalBonusDiscount, reading fields by their position in fieldNames and
 * writing them back in the same order.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.ZalveLiaQuery
import com.apollographql.apollo3.api.DoubleAdapter

object AmountAdapter4 : Adapter<ZalveLiaQuery.AggregatedTotalBonusDiscount> {
    val fieldNames = listOf(
        "amount"
    )

    
/**
 * Loops until selectName gives an index outside fieldNames, then requires amount, so an object
 * without it fails at the !! with a NullPointerException.
 */
override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZalveLiaQuery.AggregatedTotalBonusDiscount {
  var amount: Double? = null

  while (true) {
    when (reader.selectName(fieldNames)) {
      0 -> amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
      else -> break
    }
  }
  return ZalveLiaQuery.AggregatedTotalBonusDiscount(
    amount = amount!!
  )
}

override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZalveLiaQuery.AggregatedTotalBonusDiscount) {
  writer.name("amount")
  DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
}
}
