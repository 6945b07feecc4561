/*
 * Converts ZalbeBexFormTextField to and from JSON. fromJson collects eight fields by their index
 * in RESPONSE_NAMES and hands the media object to ContentMediaAdapter3. It then builds the result
 * and fails if any required field is absent. toJson writes all eight names in the same order, null
 * values included.
 */
package app.ixnobex

import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object InputFieldAdapter : com.apollographql.apollo3.api.Adapter<ZalbeBexFormTextField> {
    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): ZalbeBexFormTextField {
      var name: String? = null
      var label: String? = null
      var media: ZalbeBexFormTextField.Media? = null
      var placeholder: String? = null
      var description: String? = null
      var required: Boolean? = null
      var maxLength: Int? = null
      var pattern: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> label = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the media object in memory, so ContentMediaAdapter3 can rewind and
          // let each matching fragment adapter read it again. nullable() turns a JSON null into a
          // null media.
          2 -> media = ContentMediaAdapter3.obj(true).nullable().fromJson(reader, customScalarAdapters)
          3 -> placeholder = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> required = BooleanAdapter.fromJson(reader, customScalarAdapters)
          6 -> maxLength = IntAdapter.fromJson(reader, customScalarAdapters)
          7 -> pattern = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // name, required and maxLength are forced with !!, so an object missing any of them throws
      // NullPointerException. The other five may be absent and stay null. For example,
      // {"name":"a","required":true} without maxLength fails at maxLength!!.
      return ZalbeBexFormTextField(
        name = name!!,
        label = label,
        media = media,
        placeholder = placeholder,
        description = description,
        required = required!!,
        maxLength = maxLength!!,
        pattern = pattern
      )
    }

    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: ZalbeBexFormTextField) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("label")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.label)
      writer.name("media")
      // Writing uses obj(true) as reading does, and the nullable wrapper writes JSON null for a
      // null media.
      ContentMediaAdapter3.obj(true).nullable().toJson(writer, customScalarAdapters, value.media)
      writer.name("placeholder")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.placeholder)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("required")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.required)
      writer.name("maxLength")
      IntAdapter.toJson(writer, customScalarAdapters, value.maxLength)
      writer.name("pattern")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.pattern)
    }

    /**
     * This order fixes the branch indices: name is 0, media is 2 and pattern is 7.
     */
    val RESPONSE_NAMES: List<String> = listOf("name", "label", "media", "placeholder", "description", "required", "maxLength", "pattern")
  }
