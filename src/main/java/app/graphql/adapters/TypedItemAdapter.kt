package app.graphql.adapters

import app.ixnobex.BalanceDataAdapter
import app.graphql.json.JsonReader2
import app.graphql.json.JsonWriter
import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql3.PurchaseStampBalanceQuery.Price

/**
 * Pairs __typename with the purchase stamp balance fragment, which BalanceDataAdapter parses from
 * the same JSON object.
 */
public object TypedItemAdapter : Adapter3<Price> {
  public val NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Price {
    var __typename: String? = null

    while(true) {
      when (reader.selectName(NAMES)) {
        0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters) as String
        else -> break
      }
    }

    // Read the same object again for the fragment fields.
    reader.rewind()
    val purchaseStampBalanceDataFragment = BalanceDataAdapter.fromJson(reader, customScalarAdapters)

    // __typename is required; its absence throws after the fragment has been parsed.
    return Price(
      __typename = __typename!!,
      purchaseStampBalanceDataFragment = purchaseStampBalanceDataFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Price
  ) {
    writer.name("__typename")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // BalanceDataAdapter writes its fields inline, right after __typename in the same object.
    BalanceDataAdapter.toJson(writer, customScalarAdapters, value.purchaseStampBalanceDataFragment)
  }
}
