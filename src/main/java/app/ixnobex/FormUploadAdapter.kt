package app.ixnobex

import app.components.RegistrarHelper
import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader
import app.graphql.runtime.json.JsonWriter

/**
 * Reads an upload field of a flex page form; name, required and maxItems are mandatory.
 */
object FormUploadAdapter : Adapter<FormUpload> {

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
                0 -> name = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> label = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> description = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // Media is a nullable nested object handled by ContentMediaAdapter4.
                3 -> media = Adapters.obtain(Adapters.obj(ContentMediaAdapter4, true)).fromJson(reader, customScalarAdapters)
                4 -> required = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
                5 -> maxItems = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A missing name, required or maxItems throws here; label, description and media may stay
        // null.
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
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("label")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.label)
        writer.name("description")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        writer.name("media")
        Adapters.obtain(Adapters.obj(ContentMediaAdapter4, true)).toJson(writer, customScalarAdapters, value.media)
        // The value and the next key are written through the helper, so the order of these calls
        // must not change.
        writer.name("required")
        // Writes the "required" value, then the "maxItems" field name.
        RegistrarHelper.completeAndNotify(value.required, Adapters.BooleanAdapter, writer, customScalarAdapters, "maxItems")
        // Writes the maxItems value after the name emitted by the helper call above.
        Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.maxItems)
    }

}
