package app.ixnobex

import app.graphql.json.JsonReader2
import app.graphql.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters

/**
 * Reads __typename first, then rewinds so the image variants are read from the same object.
 */
object TypenameAdapter5 : Adapter<ZalbeBexSelnoRix.ImageSet> {
  val FIELD_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): ZalbeBexSelnoRix.ImageSet {
    var _typename: String? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> _typename = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewinding is required because ContentImageVariantsAdapter reads fields the loop above
    // skipped past.
    reader.rewind()
    val contentImageVariants = ContentImageVariantsAdapter.read(reader, customScalarAdapters)
    return ZalbeBexSelnoRix.ImageSet(
      typename = _typename!!,
      contentImageVariants = contentImageVariants
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZalbeBexSelnoRix.ImageSet) {
    writer.name("__typename")
    Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // No field name is written here, since the variants adapter writes its own fields into the
    // same object.
    ContentImageVariantsAdapter.write(writer, customScalarAdapters, value.contentImageVariants)
    
  }
}
