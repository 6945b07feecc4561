/*
 * Reads and writes the dropdown model, ZalbeBexFormDropdown, one field at a time. read fills one
 * local variable per key and then builds the model, forcing the required fields name, required,
 * renderType and options. write emits all nine keys in a fixed order. The nested media and
 * answerCheck objects go through their own adapters. media is read buffered because
 * ContentMediaAdapter rewinds the reader to parse its fragments.
 */
package app.ixnobex

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.ContentFormDropdownRenderType
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ContentItemAdapter {
    val FIELD_NAMES = listOf("name", "label", "media", "answerCheck", "placeholder", "description", "required", "renderType", "options")

    /**
     * read expects the reader to be positioned inside the object already, since it calls
     * selectName without opening one. If a key repeats, its last value is kept.
     */
    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZalbeBexFormDropdown {
        var name: String? = null
        var label: String? = null
        var media: ZalbeBexFormDropdown.Media? = null
        var answerCheck: ZalbeBexFormDropdown.AnswerCheck? = null
        var placeholder: String? = null
        var description: String? = null
        var required: Boolean? = null
        var renderType: ContentFormDropdownRenderType? = null
        var options: List<String?>? = null
        v@while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> label = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) buffers the media object, which ContentMediaAdapter needs because it
                // calls rewind on the reader.
                2 -> media = ContentMediaAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                3 -> answerCheck = FeedbackAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                4 -> placeholder = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> required = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // The raw string is matched against each enum rawValue. A string with no match
                // becomes UNKNOWN__ instead of failing, so the item still parses.
                7 -> renderType = reader.nextString()!!.let { rawValue -> ContentFormDropdownRenderType.values().firstOrNull { it.rawValue == rawValue } } ?: ContentFormDropdownRenderType.UNKNOWN__
                // options is a non-null list whose entries may be null, as the model holds them; an empty list is accepted as is.
                8 -> options = NullableStringAdapter.list().fromJson(reader, customScalarAdapters)
                else -> break@v
            }
        }

        // If name, required, renderType or options never appeared, that local is still null and
        // its !! throws NullPointerException. The other five fields may stay null.
        return ZalbeBexFormDropdown(
                name = name!!, 
                label = label, 
                media = media, 
                answerCheck = answerCheck, 
                placeholder = placeholder, 
                description = description, 
                required = required!!, 
                renderType = renderType!!, 
                options = options!!
        )
    }

    /**
     * write emits only names and values; the caller opens and closes the object. The nullable
     * fields are written as JSON null when empty.
     */
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZalbeBexFormDropdown) {
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("label")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.label)
        writer.name("media")
        ContentMediaAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.media)
        writer.name("answerCheck")
        FeedbackAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.answerCheck)
        writer.name("placeholder")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.placeholder)
        writer.name("description")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        writer.name("required")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.required)
        writer.name("renderType")
        // The enum is written as its rawValue, so a value that was read as UNKNOWN__ does not
        // write back the string it came from.
        writer.value(value.renderType.rawValue)
        writer.name("options")
        NullableStringAdapter.list().toJson(writer, customScalarAdapters, value.options)
    }
}
