package app.ixnobex

import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.ReaderUtils
import app.graphql.runtime.json.JsonReader2
import app.graphql.runtime.json.JsonWriter
import app.model4.ContentFormDropdownRenderType

object ContentItemAdapter {
    val FIELD_NAMES = listOf("name", "label", "media", "answerCheck", "placeholder", "description", "required", "renderType", "options")

    /**
     * Returns a non-null dropdown only when name, required, renderType and options are all
     * present; any of them missing throws a NullPointerException at its !!.
     */
    fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): ZalbeBexFormDropdown {
        var name: String? = null
        var label: String? = null
        var media: ZalbeBexFormDropdown.ZalbeBexFormMedia? = null
        var answerCheck: ZalbeBexFormDropdown.AnswerCheck? = null
        var placeholder: String? = null
        var description: String? = null
        var required: Boolean? = null
        var renderType: ContentFormDropdownRenderType? = null
        var options: List<String>? = null
        v@while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> name = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                1 -> label = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                // The true flag passed to obj here differs from the other nested objects, which
                // pass false.
                2 -> media = Adapters.nullable(Adapters.obj(ContentMediaAdapter, true)).fromJson(reader, customScalarAdapters)
                3 -> answerCheck = Adapters.nullable(Adapters.obj(FeedbackAdapter, false)).fromJson(reader, customScalarAdapters)
                4 -> placeholder = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> description = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> required = Adapters.booleanAdapter.fromJson(reader, customScalarAdapters)
                // Unknown renderType strings become UNKNOWN__, so newer values on the wire do not
                // break parsing.
                7 -> renderType = ReaderUtils.readNonNullString(reader, "reader", customScalarAdapters, "customScalarAdapters").let { rawValue -> ContentFormDropdownRenderType.values().firstOrNull { it.rawValue == rawValue } } ?: ContentFormDropdownRenderType.UNKNOWN__
                // options is a non-null list of non-null strings; an empty list is accepted as is.
                8 -> options = Adapters.list(Adapters.stringAdapter).fromJson(reader, customScalarAdapters)
                else -> break@v
            }
        }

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
     * Keys are written in the same order as FIELD_NAMES, with nullable fields written as explicit
     * nulls.
     */
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZalbeBexFormDropdown) {
        writer.name("name")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("label")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.label)
        writer.name("media")
        Adapters.nullable(Adapters.obj(ContentMediaAdapter, true)).toJson(writer, customScalarAdapters, value.media)
        writer.name("answerCheck")
        Adapters.nullable(Adapters.obj(FeedbackAdapter, false)).toJson(writer, customScalarAdapters, value.answerCheck)
        writer.name("placeholder")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.placeholder)
        writer.name("description")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        writer.name("required")
        Adapters.booleanAdapter.toJson(writer, customScalarAdapters, value.required)
        writer.name("renderType")
        writer.value(value.renderType.rawValue)
        writer.name("options")
        Adapters.list(Adapters.stringAdapter).toJson(writer, customScalarAdapters, value.options)
    }
}
