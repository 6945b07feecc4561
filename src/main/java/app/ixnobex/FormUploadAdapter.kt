/*
 * Converts FormUpload to and from GraphQL JSON. fromJson reads six fields in any order and decodes
 * media through ContentMediaAdapter4 as a nullable buffered object, then builds the FormUpload.
 * name, required and maxItems must be present, while label, description and media may be absent or
 * null. toJson writes the six names back in a fixed order and leaves the enclosing object braces
 * to the caller.
 */
package app.ixnobex

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj

object FormUploadAdapter : Adapter<FormUpload> {

    /**
     * The index of each name here is its branch number in fromJson's when, so reordering this list
     * requires changing the branches too.
     */
    val fieldNames: List<String> = listOf("name", "label", "description", "media", "required", "maxItems")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FormUpload {
        var name: String? = null
        var label: String? = null
        var description: String? = null
        var media: FormUpload.FormUploadMedia? = null
        var required: Boolean? = null
        var maxItems: Int? = null
        loop@while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> label = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) buffers the media object, and nullable() lets a JSON null through as
                // null media.
                3 -> media = ContentMediaAdapter4.obj(true).nullable().fromJson(reader, customScalarAdapters)
                4 -> required = BooleanAdapter.fromJson(reader, customScalarAdapters)
                5 -> maxItems = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A missing name, required or maxItems makes its !! throw a NullPointerException. For
        // example, JSON with only name and label passes name and then fails at required.
        return FormUpload(
            name = name!!,
            label = label,
            description = description,
            media = media,
            required = required!!,
            maxItems = maxItems!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FormUpload) {
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("label")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.label)
        writer.name("description")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        writer.name("media")
        ContentMediaAdapter4.obj(true).nullable().toJson(writer, customScalarAdapters, value.media)
        writer.name("required")
        // Writes the "required" value, then the "maxItems" field name.
        BooleanAdapter.toJson(writer, customScalarAdapters, value.required)
        writer.name("maxItems")
        IntAdapter.toJson(writer, customScalarAdapters, value.maxItems)
    }

}
