/*
 * Reads and writes a GetBriteTixQuery image that pairs its __typename with variant fields handled
 * by ContentImageVariantsAdapter. Reading makes two passes over the same JSON object: the first
 * takes the typename, and after rewinding, the second takes the variants.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.GetBriteTixQuery.Image2
import app.ixnobex.ContentImageVariantsAdapter
import com.apollographql.apollo3.api.StringAdapter

public object TypenameAdapter8 : Adapter<Image2> {
  public val responseNames: List<String> = listOf(
    "__typename",
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Image2 {
    var _typename: String? = null

    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment fields are read from the start of the same object.
    reader.rewind()
    // After the rewind, the variants adapter sees the object's fields again from the start and
    // builds its own value from them.
    val _variants = ContentImageVariantsAdapter.fromJson(reader, customScalarAdapters)
    return Image2(
      typename = _typename!!,
      variants = _variants
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Image2,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // The variant fields are written into the same JSON object as __typename, under no name of
    // their own, matching how reading took them from that one object.
    ContentImageVariantsAdapter.toJson(writer, customScalarAdapters, value.variants)
  }
}
