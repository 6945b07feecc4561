/*
 * Builds a purchase-stamp Price by reading one JSON object twice. The loop pulls out __typename,
 * then a rewind lets BalanceDataAdapter parse the balance fragment from the same object. Output
 * places __typename and the fragment's fields side by side in the caller's open object.
 */
package app.graphql.adapters

import app.ixnobex.BalanceDataAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.PurchaseStampBalanceQuery.Price
import com.apollographql.apollo3.api.StringAdapter

public object TypedItemAdapter : Adapter<Price> {
  public val NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Price {
    var __typename: String? = null

    while(true) {
      when (reader.selectName(NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters) as String
        else -> break
      }
    }

    // Read the same object again for the fragment fields.
    reader.rewind()
    // Rewinding first means BalanceDataAdapter starts at the object's first field, however far the
    // loop advanced.
    val purchaseStampBalanceDataFragment = BalanceDataAdapter.fromJson(reader, customScalarAdapters)

    // typename is required; the !! throws if the __typename key was absent.
    return Price(
      typename = __typename!!,
      balanceData = purchaseStampBalanceDataFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Price
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)

    BalanceDataAdapter.toJson(writer, customScalarAdapters, value.balanceData)
  }
}
