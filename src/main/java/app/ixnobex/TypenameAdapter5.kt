/*
 * Maps an image set that carries __typename plus the fields read by ContentImageVariantsAdapter.
 * fromJson reads __typename, rewinds, and hands the same object to that adapter.
 */
package app.ixnobex

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter

object TypenameAdapter5 : Adapter<ZalbeBexSelnoRix.ImageSet> {
  val FIELD_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZalbeBexSelnoRix.ImageSet {
    var _typename: String? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The loop consumed the object's fields, so the reader must rewind before the fragment adapter
    // can read them again.
    reader.rewind()
    val contentImageVariants = ContentImageVariantsAdapter.fromJson(reader, customScalarAdapters)
    return ZalbeBexSelnoRix.ImageSet(
      __typename = _typename!!,
      contentImageVariants = contentImageVariants
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZalbeBexSelnoRix.ImageSet) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // Writes the fragment's fields flat into the same object after __typename.
    ContentImageVariantsAdapter.toJson(writer, customScalarAdapters, value.contentImageVariants)
    
  }
}
