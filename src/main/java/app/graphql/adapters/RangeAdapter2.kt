package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader2
import app.graphql.runtime.json.JsonWriter
import app.graphql3.FetchPickupLocationQuery

@Suppress("UNCHECKED_CAST")
public object RangeAdapter2 : Adapter3<FetchPickupLocationQuery.Block> {
  public val RESPONSE_NAMES: List<String> = listOf(
    "from",
    "to"
  )

  /**
   * Both "from" and "to" are required; reading throws if either key is missing.
   */
  public override fun readFrom(reader: JsonReader2,
      customScalarAdapters: CustomScalarAdapters): FetchPickupLocationQuery.Block {
    var from: String? = null
    var to: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Index 0 is "from" and index 1 is "to", matching the order of RESPONSE_NAMES.
        0 -> from = Adapters.stringAdapter.readFrom(reader, customScalarAdapters)
        1 -> to = Adapters.stringAdapter.readFrom(reader, customScalarAdapters)
        else -> break
      }
    }

    return FetchPickupLocationQuery.Block(
      from = from!!,
      to = to!!
    )
  }

  public override fun writeTo(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FetchPickupLocationQuery.Block,
  ) {
    // Keys are written in RESPONSE_NAMES order.
    writer.name("from")
    Adapters.stringAdapter.writeTo(writer, customScalarAdapters, value.from)
    writer.name("to")
    Adapters.stringAdapter.writeTo(writer, customScalarAdapters, value.to)
  }
}
