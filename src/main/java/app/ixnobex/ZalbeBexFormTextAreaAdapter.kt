/*
 * Converts the JSON for a ZalbeBexFormTextArea in both directions. fromJson stores each recognised
 * key in a nullable local, hands media to ContentMediaAdapter2, and builds the result when the
 * keys run out. toJson writes all seven names in the order of responseKeys, and the caller is
 * responsible for opening and closing the enclosing object.
 */
package app.ixnobex


import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj

object ZalbeBexFormTextAreaAdapter : Adapter<ZalbeBexFormTextArea> {
  val responseKeys = listOf("name", "label", "media", "placeholder", "description", "required", "maxLength")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZalbeBexFormTextArea {
    var name: String? = null
    var label: String? = null
    var media: ZalbeBexFormTextArea.Media? = null
    var placeholder: String? = null
    var description: String? = null
    var required: Boolean? = null
    var maxLength: kotlin.Int? = null
    
    // The loop has no break: the else branch leaves fromJson by returning the finished value as
    // soon as selectName stops matching keys.
    while (true) {
      // For {"name":"bio","required":true,"maxLength":500} the result has name "bio", required
      // true and maxLength 500, with label, media, placeholder and description all null.
      when (reader.selectName(responseKeys)) {
        0 -> name = StringAdapter.fromJson(reader, customScalarAdapters) as String
        1 -> label = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // Media is read with the object adapter's true flag, unlike CardAdapter's false in
        // ZalbeBexDataAdapter2.
        2 -> media = ContentMediaAdapter2.obj(true).nullable()
            .fromJson(reader, customScalarAdapters)
        3 -> placeholder = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // required and maxLength go through nullable casts here but are forced with !! in the
        // return, so an object that lacks either one throws NullPointerException instead of
        // returning.
        5 -> required = BooleanAdapter.fromJson(reader, customScalarAdapters) as Boolean?
        6 -> maxLength = IntAdapter.fromJson(reader, customScalarAdapters) as kotlin.Int?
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

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ZalbeBexFormTextArea) {
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("label")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.label)
    writer.name("media")
    // Media is written through the same obj(true).nullable() chain used when reading, so a null
    // media becomes JSON null.
    ContentMediaAdapter2.obj(true).nullable()
        .toJson(writer, customScalarAdapters, value.media)
    writer.name("placeholder")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.placeholder)
    writer.name("description")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    writer.name("required")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.required)
    writer.name("maxLength")
    IntAdapter.toJson(writer, customScalarAdapters, value.maxLength)
  }
}
