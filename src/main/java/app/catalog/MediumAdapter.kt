/*
 * Reads a medium image object in two passes and combines the results into
 * FenvoLorProductFragment.Medium. The first pass reads its __typename. After rewinding, the second
 * pass reads the whole object again through ProductImageRenditionAdapter. Writing reverses this
 * and puts __typename and the fragment's fields into one object.
 */
package app.catalog

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

object MediumAdapter : Adapter<FenvoLorProductFragment.Medium> {
  val RESPONSE_NAMES = listOf(
    "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FenvoLorProductFragment.Medium {
    var __typename: kotlin.String? = null
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment adapter reads the same object again from its start
    reader.rewind()
    val productImageRenditionFragment =    ProductImageRenditionAdapter.fromJson(reader,
        customScalarAdapters)
    // A response without __typename fails here with a NullPointerException.
    return FenvoLorProductFragment.Medium(
      __typename = __typename!!,
      productImageRenditionFragment = productImageRenditionFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FenvoLorProductFragment.Medium
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No name is written before this call, so the fragment adapter's output lands in the same
    // object that already holds __typename.
    ProductImageRenditionAdapter.toJson(writer, customScalarAdapters,
        value.productImageRenditionFragment)
  }
}
