/*
 * Reads an image variant in two passes: first the type name, then, after a rewind, the whole
 * object through ImageSetBasicAdapter. Writing puts the type name followed by the image fields
 * into one object.
 */
package app.ixnobex

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object VariantAdapter: Adapter<ImageVariants.Variant> {
  val fieldNames = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ImageVariants.Variant {
    var typename: String? = null

    while (true) {
      when (reader.selectName(fieldNames)) {
        // typename is required here, and a missing __typename makes typename!! throw
        // NullPointerException after the image has been parsed.
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // the image fields are read again from the start of the object
    reader.rewind()
    val variant: ContentImage = ImageSetBasicAdapter.fromJson(reader, customScalarAdapters)
    return ImageVariants.Variant(typename!!, variant)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ImageVariants.Variant) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // The image adapter is called directly, so its fields share one object with __typename.
    ImageSetBasicAdapter.toJson(writer, customScalarAdapters, value.contentImageSetBasic)
  }
}
