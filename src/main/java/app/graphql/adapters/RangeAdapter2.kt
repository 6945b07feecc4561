/*
 * Reads and writes a block of FetchPickupLocationQuery as two required strings, from and to, kept
 * as plain strings with no further parsing.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.FetchPickupLocationQuery
import com.apollographql.apollo3.api.StringAdapter

@Suppress("UNCHECKED_CAST")
public object RangeAdapter2 : Adapter<FetchPickupLocationQuery.Block> {
  public val RESPONSE_NAMES: List<String> = listOf(
    "from",
    "to"
  )

  public override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): FetchPickupLocationQuery.Block {
    var from: String? = null
    var to: String? = null
    // The keys may arrive in either order, because selectName maps from to 0 and to to 1.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> from = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> to = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Both values are required. For example, {"from": "x"} reaches this point with to still null
    // and throws NullPointerException.
    return FetchPickupLocationQuery.Block(
      from = from!!,
      to = to!!
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FetchPickupLocationQuery.Block,
  ) {
    writer.name("from")
    StringAdapter.toJson(writer, customScalarAdapters, value.from)
    writer.name("to")
    StringAdapter.toJson(writer, customScalarAdapters, value.to)
  }
}
