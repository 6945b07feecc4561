/*
 * Maps the single optional hd string of BubblesListQuery.Streams2 to and from JSON. A missing key
 * and JSON null both give hd = null. toJson always writes the hd key, as null when it is absent.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.BubblesListQuery

@Suppress("UNCHECKED_CAST")
public object HdFieldAdapter : Adapter<BubblesListQuery.Streams2> {
  public val RESPONSE_NAMES: List<String> = listOf("hd")

  public override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): BubblesListQuery.Streams2 {
    var hd: String? = null
    // With one name, selectName can only match 0. Any other result ends the loop, and a repeated
    // hd key keeps its last value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> hd = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return BubblesListQuery.Streams2(
      hd = hd
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: BubblesListQuery.Streams2,
  ) {
    writer.name("hd")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.hd)
  }
}
