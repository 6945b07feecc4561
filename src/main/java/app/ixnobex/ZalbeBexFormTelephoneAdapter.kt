package app.ixnobex

import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
/**
 * Maps a telephone form field; a and b only delegate so other adapters can call read and write
 * directly.
 */
object ZalbeBexFormTelephoneAdapter: Adapter<ZalbeBexFormTelephone> {
  val fieldNames = listOf("name", "label", "media", "placeholder", "description", "required", "fieldPattern")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZalbeBexFormTelephone {
    return read(reader, customScalarAdapters)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZalbeBexFormTelephone) {
    write(writer, customScalarAdapters, value)
  }

  fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZalbeBexFormTelephone {
    var name: String? = null
    var label: String? = null
    var media: ZalbeBexFormTelephone.Media? = null
    var placeholder: String? = null
    var description: String? = null
    var required: Boolean? = null
    var fieldPattern: String? = null
    while(true) {
      when (reader.selectName(fieldNames)) {
        0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> label = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The media object may be null; the true flag is passed on to MediaAdapter as it stands.
        2 -> media = MediaAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        3 -> placeholder = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> required = BooleanAdapter.fromJson(reader, customScalarAdapters)
        6 -> fieldPattern = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> {
          // name, required and fieldPattern must have been read, or this throws.
          return ZalbeBexFormTelephone(
            name!!,
            label,
            media,
            placeholder,
            description,
            required!!,
            fieldPattern!!,
          )
        }
      }
    }
  }

  /**
   * Writes every field, nulls included, in the same order as fieldNames.
   */
  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZalbeBexFormTelephone) {
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("label")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.label)
    writer.name("media")
    MediaAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.media)
    writer.name("placeholder")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.placeholder)
    writer.name("description")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    writer.name("required")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.required)
    writer.name("fieldPattern")
    StringAdapter.toJson(writer, customScalarAdapters, value.fieldPattern)
  }
}
