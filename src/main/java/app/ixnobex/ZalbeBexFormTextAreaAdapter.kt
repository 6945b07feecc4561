package app.ixnobex

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader2
import app.graphql.runtime.JsonWriter

object ZalbeBexFormTextAreaAdapter : Adapter3<ZalbeBexFormTextArea> {
  val responseKeys = listOf("name", "label", "media", "placeholder", "description", "required", "maxLength")

  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): ZalbeBexFormTextArea {
    var name: String? = null
    var label: String? = null
    var media: ZalbeBexFormTextArea.Media? = null
    var placeholder: String? = null
    var description: String? = null
    var required: Boolean? = null
    var maxLength: kotlin.Int? = null
    
    // Unlike the other adapters this loop returns directly from the else branch, so construction
    // happens as soon as an unknown key or the end of the object is reached.
    while (true) {
      when (reader.selectName(responseKeys)) {
        0 -> name = Adapters.StringAdapter.fromJson(reader, customScalarAdapters) as String
        1 -> label = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // Media is read with the object adapter's true flag, unlike CardAdapter's false in
        // ZalbeBexDataAdapter2.
        2 -> media = Adapters
            .nullable(Adapters.obj(ContentMediaAdapter2, true))
            .fromJson(reader, customScalarAdapters) as ZalbeBexFormTextArea.Media?
        3 -> placeholder = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> description = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // BooleanAdapter and IntAdapter are non-null adapters cast to nullable types only so the
        // locals can start as null.
        5 -> required = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters) as Boolean?
        6 -> maxLength = Adapters.IntAdapter.fromJson(reader, customScalarAdapters) as kotlin.Int?
        else -> return ZalbeBexFormTextArea(
          name = name!!,
          label = label,
          media = media,
          placeholder = placeholder,
          description = description,
          required = required!!,
          maxLength = maxLength!!
        )
      }
    }
  }

  /**
   * Writes every key in responseKeys order, including null optional fields.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ZalbeBexFormTextArea) {
    writer.name("name")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("label")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.label)
    writer.name("media")
    Adapters
        .nullable(Adapters.obj(ContentMediaAdapter2, true))
        .toJson(writer, customScalarAdapters, value.media)
    writer.name("placeholder")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.placeholder)
    writer.name("description")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    writer.name("required")
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.required)
    writer.name("maxLength")
    Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.maxLength)
  }
}
