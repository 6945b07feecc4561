/*
 * Converts a recipe link object holding only an optional mobileLink string to ZalbeBexRecipe.Link
 * and back.
 */
package app.ixnobex

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter

public object MobileLinkAdapter2 : Adapter<ZalbeBexRecipe.Link> {
  public val fieldNames: List<String> = listOf("mobileLink")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ZalbeBexRecipe.Link {
    var mobileLink: String? = null
    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> mobileLink = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If mobileLink is absent or JSON null, the Link is built with a null mobileLink.
    return ZalbeBexRecipe.Link(mobileLink = mobileLink)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ZalbeBexRecipe.Link,
  ) {
    // The name is always written, with an explicit null when mobileLink is null.
    writer.name("mobileLink")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.mobileLink)
  }
}
