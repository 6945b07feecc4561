/*
 * Decodes and encodes the root data of OblavikMagazinesQuery. Each entry of the magazines list is
 * handled by EditionAdapter2 wrapped in obj(false). list() turns that element adapter into an
 * array adapter, so neither the list nor its elements may be null.
 */
package app.graphql.adapters

import app.graphql3.OblavikMagazinesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

/**
 * Root data adapter for OblavikMagazinesQuery. Its only field, "magazines", is a required list.
 */
object MagazinesAdapter : Adapter<OblavikMagazinesQuery.Data> {
  val RESPONSE_NAMES = listOf("magazines")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OblavikMagazinesQuery.Data {
    var magazines: List<OblavikMagazinesQuery.Magazine>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> magazines = EditionAdapter2.obj(false).list().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // An empty magazines array gives an empty list; only a missing key throws here.
    return OblavikMagazinesQuery.Data(magazines!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: OblavikMagazinesQuery.Data) {
    writer.name("magazines")
    EditionAdapter2.obj(false).list().toJson(writer, customScalarAdapters,
        value.magazines)
  }
}
