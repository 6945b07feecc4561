/*
 * Reads and writes LoyaltyProgramQuery.BasePrice, which pairs a __typename with a money fragment
 * read by AmountAdapter from the same JSON object. fromJson first scans for __typename, rewinds,
 * then hands the whole object to AmountAdapter. toJson writes __typename and lets AmountAdapter
 * add its fields to that object without a key of their own.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.LoyaltyProgramQuery.BasePrice
import app.ixnobex.AmountAdapter

object TypenameFragmentAdapter4 : Adapter<BasePrice> {
  val fieldNames: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BasePrice {
    var typeName: String? = null

    while (true) {
      when(reader.selectName(fieldNames)) {
        0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)

        else -> break
      }
    }

    // Rewind so the fragment is read from the start of the same object.
    reader.rewind()
    val moneyFragment = AmountAdapter.fromJson(reader, customScalarAdapters)

    // __typename is required: without it the !! throws, and this happens only after the fragment
    // has already been read.
    return BasePrice(
      __typename = typeName!!,
      moneyFragment = moneyFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BasePrice) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    AmountAdapter.toJson(writer, customScalarAdapters, value.moneyFragment)
  }
}
